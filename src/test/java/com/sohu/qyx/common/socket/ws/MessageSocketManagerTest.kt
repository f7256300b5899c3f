/*
 * Exercises MessageSocketManager against the local Backend: outgoing chat frames, incoming
 * messages with their arrive ack, reconnection after a server close, and an admin notice shown as
 * a dialog. start() registers uid 1002 with a nickname, signs in as 1001, sets privacy consent and
 * runs initModuleLow. stop() releases the shared getInstance manager between tests. Server-side
 * traffic is produced with SocketEndpoints and checked through backend.store's recorded
 * socketMessages and sockets.
 */
package com.sohu.qyx.common.socket.ws

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.SocketEndpoints
import com.sohu.qyx.common.R
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.ui.activity.MessagePrivateActivity
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageSocketManagerTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = BaseApp.app

    @Before
    fun start() {
        backend.store.login("1002")
        backend.store.users["1002"]!!.addProperty("nickname", "小明")
        signIn(backend, "1001")
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(app)
    }

    @After
    fun stop() {
        MessageSocketManager.getInstance.release()
    }

    @Test
    fun privateMessagesGoOutAndComeInWithAnArriveAck() {
        val got = mutableListOf<MsgChatBody?>()
        app.appViewModelProvider[MessageWsEventModel::class.java].setMsgObserver { got += it }
        var status = 0
        // The callback's second argument is the send status. The test waits for 200, then checks
        // that the store recorded a frame with op chat carrying the text.
        MessageSocketManager.getInstance.sendMsg(7, "在吗", "1002") { _, s -> status = s }
        waitUntil { status == 200 }
        assertTrue(backend.store.socketMessages.any { it.contains("\"op\":\"chat\"") && it.contains("在吗") })

        // chat sends a message from 1002 to 1001 and returns its msgId. The observer must receive
        // it with the nickname set in start() and the same msgId, and the app must answer with an
        // arrive frame naming that msgId.
        val msgId = SocketEndpoints.chat(backend.store, "1002", "1001", 0, "在的")
        waitUntil { got.any { it?.content == "在的" } }
        assertEquals("小明", got.last()!!.nickname)
        assertEquals(msgId, got.last()!!.msgId)
        waitUntil { backend.store.socketMessages.any { it.contains("\"op\":\"arrive\"") && it.contains("\"msgId\":$msgId") } }
    }

    @Test
    fun afterTheServerClosesThePrivateSocketItConnectsAgain() {
        // Reads the sockets under the store's lock and keeps only those on the private connector
        // path. The checks below need exactly one before the close and one after the reconnect.
        fun privateSockets() = synchronized(backend.store) { backend.store.sockets.filterValues { it.path == "/private/connector" } }
        waitUntil { privateSockets().size == 1 }
        val user = User("", "", 0L, 0, "小明", 0, "1002", 1, 2, 0, -1)
        ARouter.getInstance().build("/message/ui/activity/messagePrivate").withParcelable("user", user).navigation()
        // The navigation only records the intent; the chat screen is built from it so its message
        // list exists for the final check.
        val chat = Robolectric.buildActivity(MessagePrivateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val first = privateSockets().keys.single()
        first.close(1000, "server restart")
        // the user sends a line as the close comes in, before the app has taken the close in
        while (privateSockets().isNotEmpty()) Thread.sleep(5)
        MessageSocketManager.getInstance.sendMsg(8, "还在吗", "1002") { _, _ -> }
        val end = System.currentTimeMillis() + 1000
        // Waits at most 1000 ms for the line to reach the store and does not fail if it never
        // does; only the reconnect and the later delivery are asserted.
        while (System.currentTimeMillis() < end && synchronized(backend.store) { backend.store.socketMessages.none { it.contains("还在吗") } }) Thread.sleep(5)
        // A reconnect shows as a reConn parameter of 1 on every new private socket, and the size
        // check after it rules out a second connection.
        waitUntil { privateSockets().isNotEmpty() && privateSockets().values.all { it.param("reConn") == "1" } }
        assertEquals(1, privateSockets().size)
        SocketEndpoints.chat(backend.store, "1002", "1001", 0, "回来了")
        // The message must show up in the already open chat screen's adapter data, so the new
        // socket delivers to the existing screen.
        val list = chat.findViewById<RecyclerView>(com.sohu.qyx.message.R.id.ry_view_chat)!!.adapter as MessageChatAdapter
        waitUntil { list.data.any { it.body?.content == "回来了" } }
    }

    @Test
    fun anAdminWarningPushedToTheUserShowsADialog() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val notice = JsonObject().apply {
            addProperty("type", 1)
            addProperty("content", "请文明聊天")
            addProperty("reason", "辱骂他人")
            addProperty("startTime", 0)
            addProperty("endTime", 0)
        }
        // The push is repeated until it returns a count above zero, since 1001's socket may not be
        // open yet when the test begins.
        waitUntil { SocketEndpoints.push(backend.store, "1001", "adminNotice", notice) > 0 }
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("警告", dialog.findViewById<TextView>(R.id.tv_dialog_content_title)!!.text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_dialog_content_hints)!!.text.startsWith("请文明聊天"))
        // Besides the dialog, the notice must reach eventViewModel's mAdminNoticeData with its
        // reason intact.
        assertEquals("辱骂他人", eventViewModel.mAdminNoticeData.value!!.reason)
    }
}
