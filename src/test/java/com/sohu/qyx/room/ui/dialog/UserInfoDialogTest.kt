/*
 * Tests the user card opened from the room's audience list. Before each test, guest 1001 gets a
 * profile and enters room 10001 on the backend, so the viewer signed in by enter sees two audience
 * entries. openGuestCard waits for that count and for the viewer's host flag, opens the audience
 * dialog if needed, taps the row named 阿星 and waits for the card to bind. The tests cover the
 * profile lines, which admin actions each role sees, a blacklist that still shows when the card is
 * reopened, and a kick that keeps the guest out.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.callAs
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.laidOut
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.viewModel.RoomViewModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserInfoDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        backend.store.login("1001")
        // The profile is written while holding the store's lock.
        synchronized(backend.store) {
            val u = backend.store.users["1001"]!!
            // These values feed the card: the first test expects 广东 深圳 as region and 双子座 for this
            // birthday.
            mapOf("nickname" to "阿星", "birthday" to "2000-05-21", "province" to "广东", "city" to "深圳").forEach { (k, v) -> u.addProperty(k, v) }
            u.addProperty("emotion", 10)
        }
        // 1001 enters on the server, becoming the second audience member next to the viewer.
        backend.callAs("1001", "/room/audience/v1/enterRoom.android?roomId=10001")
    }

    private fun enter(uid: String): RoomActivity {
        signIn(backend, uid)
        return enterRoom(10001)
    }

    /** Opens the room's audience list, once the room knows whether the viewer is its [host], and taps the guest there. */
    private fun openGuestCard(room: RoomActivity, host: Int = 1): UserInfoDialog {
        // ifHost must match as well, because the admin actions depend on it; callers pass 1 for
        // 900001 and 0 for 1002.
        waitUntil { room.findViewById<RecyclerView>(R.id.rv_audience)!!.adapter?.itemCount == 2 && ViewModelProvider(room)[RoomViewModel::class.java].userBeanLiveData.value?.ifHost == host }
        // The audience dialog can still be open from an earlier call, so the button is tapped only
        // when it is not.
        if (fragments(room).none { it is AudienceDialog }) tap(room.findViewById(R.id.btn_audience_more)!!)
        waitUntil { fragments(room).any { it is AudienceDialog } }
        // laidOut gives the list a layout so a view holder exists for each position.
        val list = fragments(room).filterIsInstance<AudienceDialog>().single().requireView().findViewById<RecyclerView>(R.id.rv_audience_list)!!.let { laidOut(it) }
        val guest = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString() == "阿星" }
        tap(guest)
        // Idling runs the transaction that adds UserInfoDialog.
        shadowOf(Looper.getMainLooper()).idle()
        val card = fragments(room).filterIsInstance<UserInfoDialog>().single()
        waitUntil { card.mViewBind.tvNickname.text.toString() == "阿星" }
        return card
    }

    /**
     * Presses the right button of the most recent common confirmation dialog.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()

    @Test
    fun theHostSeesTheGuestsProfileAndBlacklistsThemFromTheCard() {
        val room = enter("900001")
        val dialog = openGuestCard(room)
        val card = dialog.mViewBind
        assertEquals("地区：广东 深圳", card.tvLocation.text.toString())
        assertEquals("生日：2000-05-21", card.tvBirthday.text.toString())
        assertEquals("星座：双子座", card.tvConstellation.text.toString())
        assertEquals("情感状态：单身", card.tvEmotion.text.toString())
        assertEquals(View.VISIBLE, card.llAdminMenu.visibility)
        tap(card.tvAddBlack)
        confirm()
        waitUntil { card.tvAddBlack.text.toString() == "解除拉黑" }
        // Dismissing and idling removes the card, so the second openGuestCard finds exactly one
        // UserInfoDialog.
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        // A freshly opened card must still read 解除拉黑.
        assertEquals("解除拉黑", openGuestCard(room).mViewBind.tvAddBlack.text.toString())
    }

    @Test
    fun aPlainAudienceMemberSeesTheGuestsCardWithoutTheAdminActions() {
        // 1002 is a plain viewer, so the room reports host 0 and the admin actions stay hidden.
        val card = openGuestCard(enter("1002"), host = 0).mViewBind
        assertTrue(card.tvPrivateChat.isShown)
        assertFalse(card.tvForbidChat.isShown || card.tvKick.isShown || card.tvAddBlack.isShown)
    }

    @Test
    fun aGuestKickedFromTheCardIsRefusedEntryToTheRoom() {
        val card = openGuestCard(enter("900001"))
        tap(card.mViewBind.tvKick)
        shadowOf(Looper.getMainLooper()).idle()
        // The kick dialog is a child of the card under the tag ForbidOrKickDialog; its second
        // duration option reads 10分钟 here, where the mute dialog's reads 1小时.
        val kick = card.childFragmentManager.findFragmentByTag("ForbidOrKickDialog") as ForbidOrKickDialog
        assertEquals("10分钟", kick.mViewBind.rbAdminOpTime2.text.toString())
        kick.mViewBind.rbAdminOpTime2.performClick()
        kick.mViewBind.tvAdminOpTimeConfirm.performClick()
        waitUntil { card.mViewBind.tvKick.text.toString() == "解除踢出" }

        // Signing 1001 in and entering starts a new room screen as the kicked guest.
        val guestRoom = enter("1001")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)?.text?.contains("踢出派对") == true }
        // Only the first two lines of the hint are compared.
        assertEquals("您已经被\n【今晚一起唱歌】踢出派对", ShadowDialog.getLatestDialog().findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.lines().take(2).joinToString("\n"))
        ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.dialog_one_bnt)!!.performClick()
        // Pressing the dialog's only button must finish the guest's room screen.
        waitUntil { guestRoom.isFinishing }
    }
}
