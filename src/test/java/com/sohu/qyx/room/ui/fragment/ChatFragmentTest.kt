package com.sohu.qyx.room.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.SocketEndpoints
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    private val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun inRoomChat() = synchronized(backend.store) {
        backend.store.sockets.values.any { it.path == "/room/connector" && it.param("rid") == "10001" && it.uid() == "1001" }
    }

    @Test
    fun theChatShowsTheRoomsHistoryAndAnEnterLineBelowTheSeats() {
        backend.store.login("1002")
        synchronized(backend.store) { backend.store.users["1002"]!!.addProperty("nickname", "阿星") }
        SocketEndpoints.roomChat(backend.store, 10001, "1002", "大家好", 0, null, null)
        signIn(backend, "1001")
        ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(10001)
        val room = Robolectric.buildActivity(RoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val chat = room.findViewById<RecyclerView>(R.id.rv_message_list)!!
        waitUntil { chat.adapter?.itemCount == 1 && inRoomChat() }

        val enter = JsonObject().apply {
            addProperty("uid", "1002")
            addProperty("nickname", "阿星")
            addProperty("charmLevel", 0)
            addProperty("fortuneLevel", 0)
            addProperty("ifAdmin", 0)
        }
        SocketEndpoints.pushRoom(backend.store, 10001, "enter", enter)
        waitUntil { chat.adapter?.itemCount == 2 }

        val screen = room.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val seats = room.findViewById<View>(R.id.rv_seat)!!
        val at = IntArray(2).also { chat.getLocationInWindow(it) }
        val seatsAt = IntArray(2).also { seats.getLocationInWindow(it) }
        assertTrue("chat ${chat.height} px", chat.height > 0 && at[1] >= seatsAt[1] + seats.height)
        assertEquals(2, chat.childCount)
        val lines = (0 until 2).map { chat.getChildAt(it).findViewById<TextView>(R.id.tv_message_item_msg)!!.text.toString() }
        assertEquals("大家好", lines[0])
        assertTrue(lines[1], lines[1].contains("阿星"))
    }
}
