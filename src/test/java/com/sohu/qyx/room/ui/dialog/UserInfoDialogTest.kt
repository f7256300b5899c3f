package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserInfoDialogTest {
    private val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        val guest = backend.store.login("1001")
        synchronized(backend.store) {
            val u = backend.store.users["1001"]!!
            mapOf("nickname" to "阿星", "birthday" to "2000-05-21", "province" to "广东", "city" to "深圳").forEach { (k, v) -> u.addProperty(k, v) }
            u.addProperty("emotion", 10)
        }
        val enter = Request.Builder().url(backend.url() + "/room/audience/v1/enterRoom.android?roomId=10001")
            .header("Cookie", guest.joinToString("; ") { it.substringBefore(";") }).build()
        OkHttpClient().newCall(enter).execute().close()
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun tap(v: View) {
        lastClickTime = 0
        v.performClick()
    }

    private fun enter(uid: String): RoomActivity {
        signIn(backend, uid)
        ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(10001)
        return Robolectric.buildActivity(RoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Opens the room's audience list and taps the guest there. */
    private fun openGuestCard(room: RoomActivity): UserInfoDialog {
        waitUntil { room.findViewById<RecyclerView>(R.id.rv_audience)!!.adapter?.itemCount == 2 }
        if (all(room.supportFragmentManager).none { it is AudienceDialog }) tap(room.findViewById(R.id.btn_audience_more)!!)
        waitUntil { all(room.supportFragmentManager).any { it is AudienceDialog } }
        val list = all(room.supportFragmentManager).filterIsInstance<AudienceDialog>().single().requireView().findViewById<RecyclerView>(R.id.rv_audience_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val guest = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString() == "阿星" }
        tap(guest)
        shadowOf(Looper.getMainLooper()).idle()
        val card = all(room.supportFragmentManager).filterIsInstance<UserInfoDialog>().single()
        waitUntil { card.mViewBind.tvNickname.text.toString() == "阿星" }
        return card
    }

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
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("解除拉黑", openGuestCard(room).mViewBind.tvAddBlack.text.toString())
    }

    @Test
    fun aGuestKickedFromTheCardIsRefusedEntryToTheRoom() {
        val card = openGuestCard(enter("900001"))
        tap(card.mViewBind.tvKick)
        shadowOf(Looper.getMainLooper()).idle()
        val kick = card.childFragmentManager.findFragmentByTag("ForbidOrKickDialog") as ForbidOrKickDialog
        assertEquals("10分钟", kick.mViewBind.rbAdminOpTime2.text.toString())
        kick.mViewBind.rbAdminOpTime2.performClick()
        kick.mViewBind.tvAdminOpTimeConfirm.performClick()
        waitUntil { card.mViewBind.tvKick.text.toString() == "解除踢出" }

        val guestRoom = enter("1001")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)?.text?.contains("踢出派对") == true }
        assertEquals("您已经被\n【今晚一起唱歌】踢出派对", ShadowDialog.getLatestDialog().findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.lines().take(2).joinToString("\n"))
        ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.dialog_one_bnt)!!.performClick()
        waitUntil { guestRoom.isFinishing }
    }
}
