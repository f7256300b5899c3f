/*
 * Tests the cover layer of a real RoomActivity: the audience list, the share sheet in the more
 * menu, collecting, broadcasts, chat history and system lines, and what muted or kicked guests
 * see. enter signs 1001 in. Most tests then wait until the backend lists a /room/connector socket
 * for 1001 before acting, so lines pushed by the backend reach the screen. Other users act through
 * backend.callAs and SocketEndpoints, and most reads and edits of backend.store go through
 * inServer, which holds the store's lock. inputSends hooks the input dialog's resume to type and
 * send text.
 */
package com.sohu.qyx.room.ui.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.SocketEndpoints
import com.sohu.qyx.chat.ui.dialog.InputDialogFragment
import com.sohu.qyx.chat.ui.widget.BroadcastLayout
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.callAs
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.laidOut
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.ui.adapter.MessageListAdapter
import com.sohu.qyx.room.ui.dialog.AudienceDialog
import com.sohu.qyx.room.ui.dialog.MenuMoreDialog
import com.sohu.qyx.room.ui.dialog.ShareDialog
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoverFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so the room screen starts with privacy agreed and the modules
     * initialised.
     */
    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    private fun enter(roomId: Int): RoomActivity {
        signIn(backend, "1001")
        return enterRoom(roomId)
    }

    /**
     * Runs block while holding the lock on backend.store and returns its value.
     */
    private fun <T> inServer(block: () -> T): T = synchronized(backend.store) { block() }

    /**
     * Has the cover's input dialog send [line] (as a broadcast when [broadcast]) each time it opens. Under Robolectric
     * the input dialog closes itself right after it opens, so the text is sent as soon as it resumes.
     */
    private fun inputSends(cover: CoverFragment, broadcast: Boolean, line: () -> String) {
        // Registered on the cover's child manager with recursive false, so only an
        // InputDialogFragment added directly there triggers it, once on each resume.
        cover.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f !is InputDialogFragment) return
                // rb_broadcast switches the input to broadcast mode before the text is set.
                if (broadcast) f.requireView().findViewById<View>(R.id.rb_broadcast)!!.performClick()
                f.requireView().findViewById<TextView>(R.id.chat_et_input)!!.text = line()
                // Zeroing lastClickTime keeps the send click from being taken as a repeat of a
                // recent click, so sends made back to back go through.
                lastClickTime = 0
                f.requireView().findViewById<View>(R.id.chat_btn_send)!!.performClick()
            }
        }, false)
    }

    @Test
    fun theMoreButtonListsTheRoomsAudience() {
        backend.store.login("1002")
        inServer { backend.store.users["1002"]!!.addProperty("nickname", "阿星") }
        // 1002 enters on the server first, so with 1001 the audience holds two people.
        backend.callAs("1002", "/room/audience/v1/enterRoom.android?roomId=10001")
        val room = enter(10001)
        waitUntil { room.findViewById<RecyclerView>(R.id.rv_audience)!!.adapter?.itemCount == 2 }
        tap(room.findViewById<View>(R.id.btn_audience_more)!!)
        // The audience dialog is checked as a showing Dialog through ShadowDialog before its
        // fragment is read.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = fragments(room).filterIsInstance<AudienceDialog>().single()
        val list = laidOut(dialog.requireView().findViewById<RecyclerView>(R.id.rv_audience_list)!!)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString()
        }
        assertTrue(names.toString(), names.contains("阿星"))
        assertEquals(2, names.size)
    }

    @Test
    fun theMoreMenusShareShowsItsChannelsAndAQqShareInvitesToTheRoom() {
        val room = enter(10001)
        val cover = fragments(room).filterIsInstance<CoverFragment>().single()
        waitUntil { cover.mViewModel.roomInfoLiveData.value != null }
        tap(cover.mViewBind.bottomMenuLayout.menuMoreButton)
        waitUntil { fragments(room).any { it is MenuMoreDialog && it.isResumed } }
        val menu = laidOut(fragments(room).filterIsInstance<MenuMoreDialog>().single().mViewBind.menuListBasic)
        // Row 0 of the basic menu is the share entry.
        tap(menu.findViewHolderForAdapterPosition(0)!!.itemView)
        waitUntil { fragments(room).any { it is ShareDialog && it.isResumed } }
        val share = fragments(room).filterIsInstance<ShareDialog>().single()
        // Laying out the share sheet gives each channel a measured height; a zero height would
        // mean that channel did not show.
        laidOut(share.requireView())
        assertTrue(share.mViewBind.run { listOf(momentsLl, qqLl, wechatLl, zoneLl) }.all { it.height > 0 })

        tap(share.mViewBind.qqLl)
        // The test reads what the QQ share recorded in the qq_host preferences.
        val qq = app.getSharedPreferences("qq_host", Context.MODE_PRIVATE)
        waitUntil { qq.getString("shared_to", null) == "qq" }
        assertEquals("邀请你加入派对：今晚一起唱歌", qq.getString("shared_title", null))
        assertTrue(qq.getString("shared_url", null)!!.endsWith("roomId=10001"))
    }

    @Test
    fun theCollectButtonCollectsAndAfterConfirmingUncollects() {
        val room = enter(10001)
        val collect = room.findViewById<TextView>(R.id.btn_collect)!!
        waitUntil { collect.visibility == View.VISIBLE && collect.text.toString() == "收藏" }
        tap(collect)
        waitUntil { collect.text.toString() == "已收藏" }
        // The backend keeps collected rooms per user; 10001 in 1001's set shows the request
        // reached it.
        assertTrue(inServer { backend.store.collects["1001"]!!.contains(10001) })
        // The second tap does not uncollect at once; it asks for confirmation first.
        tap(collect)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定要取消收藏吗？", dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        dialog.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { collect.text.toString() == "收藏" }
        assertFalse(inServer { backend.store.collects["1001"]!!.contains(10001) })
    }

    @Test
    fun aBroadcastSpendsTheFreeOneAndReachesTheRoomThenAsksForCoins() {
        backend.store.login("1001")
        // One free broadcast: the first send uses it and leaves 0, and the second has none left,
        // so it must open the recharge reminder.
        inServer { backend.store.users["1001"]!!.addProperty("freeBroadcasts", 1) }
        val room = enter(10001)
        waitUntil { inServer { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "1001" } } }
        val cover = fragments(room).filterIsInstance<CoverFragment>().single()
        var text = ""
        // The lambda reads text at send time, so broadcast can change the line before each tap.
        inputSends(cover, true) { text }
        fun broadcast(line: String) {
            text = line
            tap(cover.mViewBind.bottomMenuLayout.menuInput)
        }
        broadcast("今晚八点见")
        val marquee = room.findViewById<BroadcastLayout>(R.id.broadcast_layout)!!.mBroadcastTextView
        waitUntil { marquee.text.contains("今晚八点见") }
        assertEquals(0, inServer { backend.store.users["1001"]!!.get("freeBroadcasts").asInt })
        broadcast("再来一条")
        waitUntil { fragments(room).any { it.tag == "rechargeReminder" } }
    }

    @Test
    fun broadcastsArrivingDuringOneShowInTheOrderTheyWereSent() {
        backend.store.login("1002")
        // Three free broadcasts for 1002, one for each line sent below.
        inServer { backend.store.users["1002"]!!.addProperty("freeBroadcasts", 3) }
        val room = enter(10001)
        waitUntil { inServer { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "1001" } } }
        val layout = room.findViewById<BroadcastLayout>(R.id.broadcast_layout)!!
        for (line in listOf("first", "second", "third")) backend.callAs("1002", "/prop/v1/sendBroadcast.android?roomId=10001&content=$line")
        // While first is showing, second and third must wait in the animation queue, hence size 2.
        waitUntil { layout.mBroadcastTextView.text.contains("first") && layout.mBroadcastAnimationsQueue.size == 2 }
        // 4.5 s of main-looper time is enough here for the first item to give way; the one shown
        // next must be second, which keeps the send order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertTrue(layout.mBroadcastTextView.text.toString(), layout.mBroadcastTextView.text.contains("second"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheChatShowsTheRoomsHistoryInOrderThenAdminAndEnterLinesBelowAllNineSeats() {
        backend.store.login("1002")
        inServer { backend.store.users["1002"]!!.addProperty("nickname", "阿星") }
        // Two chat lines from 1002 go into the room's history before 1001 enters, so they come
        // back as the first two chat items.
        SocketEndpoints.roomChat(backend.store, 10001, "1002", "大家好", 0, null, null)
        SocketEndpoints.roomChat(backend.store, 10001, "1002", "今晚唱什么", 0, null, null)
        val room = enter(10001)
        val chat = room.findViewById<RecyclerView>(R.id.rv_message_list)!!
        waitUntil { chat.adapter?.itemCount == 2 && inServer { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "1001" } } }
        // 900001 makes 1001 an admin, which must add a system line as item 3.
        backend.callAs("900001", "/room/admin/user/v1/add.android?roomId=10001&uid=1001")
        waitUntil { chat.adapter?.itemCount == 3 }
        // 1002 entering must add the join line as item 4.
        backend.callAs("1002", "/room/audience/v1/enterRoom.android?roomId=10001")
        waitUntil { chat.adapter?.itemCount == 4 }

        val seats = room.findViewById<RecyclerView>(R.id.rv_seat)!!
        val chatAt = IntArray(2).also { chat.getLocationInWindow(it) }
        val seatsAt = IntArray(2).also { seats.getLocationInWindow(it) }
        assertEquals(9, seats.childCount)
        // Uses window y coordinates: the chat's top must lie at or below the seats' bottom,
        // seatsAt[1] + seats.height; seats at y 300 and 600 px tall would need the chat at 900 or
        // lower.
        assertTrue("chat ${chat.height} px at ${chatAt[1]}, seats ${seats.height} px at ${seatsAt[1]}", chat.height > 0 && chatAt[1] >= seatsAt[1] + seats.height)
        val lines = (chat.adapter as MessageListAdapter).data.map { it.msg.toString() }
        assertEquals(listOf("大家好", "今晚唱什么", "您已被设为管理员，拥有派对管理权限！"), lines.dropLast(1))
        // Only the start, the nickname with a space, and the end 加入派对 of the join line are fixed.
        assertTrue(lines.last(), lines.last().startsWith("阿星 ") && lines.last().endsWith(" 加入派对"))
    }

    @Test
    fun aMutedGuestsLineIsRefusedWithTheServersMessage() {
        val room = enter(10001)
        waitUntil { inServer { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "1001" } } }
        // 900001 mutes 1001 through the admin endpoint once 1001's room socket is open.
        backend.callAs("900001", "/room/admin/op/v1/forbid/add.android?roomId=10001&uid=1001&t=2")
        val cover = fragments(room).filterIsInstance<CoverFragment>().single()
        inputSends(cover, false) { "还能说话吗" }
        tap(cover.mViewBind.bottomMenuLayout.menuInput)
        // The refusal shows as a custom toast whose tv_qf_toast must read 您已被禁言.
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_qf_toast)?.text == "您已被禁言" }
        // The server's chat history must not hold the refused line.
        assertFalse(backend.callAs("900001", "/socket/chat/v1/getChatHistory.android?rid=10001").contains("还能说话吗"))
    }

    @Test
    fun aGuestKickedWhileInTheRoomIsToldAndLeaves() {
        val room = enter(10001)
        waitUntil { inServer { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "1001" } } }
        // The kick is made after 1001's room connection exists, and the screen must react without
        // any action by the guest.
        backend.callAs("900001", "/room/admin/op/v1/kick/add.android?roomId=10001&uid=1001&t=2")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)?.text?.startsWith("您已经被\n【今晚一起唱歌】踢出派对") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.dialog_one_bnt)!!.performClick()
        waitUntil { room.isFinishing }
    }

    @Test
    fun choosingPublicChatBeforeTheQuickRepliesArriveStillShowsThem() {
        // The quick replies come from the backend config as one semicolon-separated string, two
        // entries here.
        inServer { backend.store.config.addProperty("quickChat", "你好;欢迎") }
        val room = enter(10001)
        val cover = fragments(room).filterIsInstance<CoverFragment>().single()
        var input: View? = null
        cover.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // rb_public is chosen the moment the input dialog resumes, before the test waits
                // for any quick replies.
                if (f is InputDialogFragment) input = f.requireView().also { it.findViewById<View>(R.id.rb_public)!!.performClick() }
            }
        }, false)
        tap(cover.mViewBind.bottomMenuLayout.menuInput)
        // The list must end up with both replies, 你好 and 欢迎.
        waitUntil { input?.findViewById<RecyclerView>(R.id.rv_quick_input)?.adapter?.itemCount == 2 }
    }
}
