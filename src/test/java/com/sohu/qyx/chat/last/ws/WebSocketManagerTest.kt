/*
 * Round trip through the chat socket against the test backend. The signed-in user sends a line to
 * room 7 and waits for a 200 reply. The backend then pushes another member's line, which must
 * arrive through WsEventModel with both names filled in.
 */
package com.sohu.qyx.chat.last.ws

import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.SocketEndpoints
import com.sohu.qyx.chat.last.model.ChatInfo
import com.sohu.qyx.chat.last.model.ImViewModel
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private var manager: WebSocketManager? = null

    @Before
    fun start() {
        // Gives the second member a backend session and record; its nickname is set only here, on
        // the backend record.
        backend.store.login("1002")
        backend.store.users["1002"]!!.addProperty("nickname", "小明")
        signIn(backend, "1001")
        QFSocketRequest.initialize(BaseApp.app)
    }

    @After
    fun stop() {
        // Runs even when a test fails, so no socket outlives the test.
        manager?.release()
    }

    @Test
    fun aChatLineGoesToTheRoomAndAnotherMembersLineComesBack() {
        val events = WsEventModel()
        val im = ImViewModel()
        manager = WebSocketManager(ChatInfo(SocketEndpoints.ROOM_WS, "1001", 7, false), events).also {
            im.setWsManager(it)
            it.connect(false)
        }
        // -1 means not sent yet, 0 means sent and waiting, and any other value is the reply code.
        var code = -1
        waitUntil {
            // The send runs inside the wait, on its first check, so its reply is handled while the
            // main looper is idled.
            if (code == -1) {
                code = 0
                im.sendMsg("大家好") { c, _ -> code = c }
            }
            code == 200
        }

        SocketEndpoints.roomChat(backend.store, 7, "1002", "欢迎", 1, "1001", "小鱼")
        waitUntil { events.chatEvent.value?.content == "欢迎" }
        // roomChat does not pass this nickname, so it must come from the record set in start.
        assertEquals("小明", events.chatEvent.value!!.nickname)
        assertEquals("小鱼", events.chatEvent.value!!.tuserName)
    }
}
