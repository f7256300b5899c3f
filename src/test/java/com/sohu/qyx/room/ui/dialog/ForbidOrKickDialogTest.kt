/*
 * Tests the mute dialog end to end: an admin picks a duration, the confirm button sends the
 * action, and the mute list held by the backend is read back through AdminViewModel. Both tests
 * log 3002 in on the backend first so the target exists, then sign 3001 in with the role "房管". The
 * second test mutes through RoomViewModel directly and opens both the admin dialog and the mute
 * dialog. It then recreates the activity and checks that both come back with their content.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Member
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.ui.fragment.RoomAdminListFragment
import com.sohu.qyx.room.viewModel.AdminViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForbidOrKickDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun adminMutesAUserForAnHourAndTheMuteListShowsThem() {
        // Logs 3002 in on the backend only, so the target user exists without becoming the app's
        // signed-in user.
        backend.store.login("3002")
        signIn(backend, "3001", "房管")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The room id is set on the activity-scoped RoomViewModel before the dialog is shown, on
        // the same instance that ViewModelProvider returns for this activity.
        ViewModelProvider(activity)[RoomViewModel::class.java].setRoomId(10001)
        var muted = false
        ForbidOrKickDialog.newInstance("forbid", "3002") { muted = true }
            .show(activity.supportFragmentManager, ForbidOrKickDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up by tag from the fragment manager once the idle above has run the show
        // transaction.
        val dialog = activity.supportFragmentManager.findFragmentByTag(ForbidOrKickDialog.TAG) as ForbidOrKickDialog

        // The second radio button is labelled 1小时; the minute check below ties that label to the
        // length of the stored mute.
        assertEquals("1小时", dialog.mViewBind.rbAdminOpTime2.text.toString())
        dialog.mViewBind.rbAdminOpTime2.performClick()
        dialog.mViewBind.tvAdminOpTimeConfirm.performClick()
        waitUntil { muted }

        val admin = AdminViewModel()
        // Asks for the "forbid" list of room 10001.
        admin.applyAdminAction("forbid", 10001, 0)
        waitUntil { admin.getAdminList().value != null }
        // single() also requires 3002 to be the only muted member.
        val member = admin.getAdminList().value!!.list.single()
        assertEquals("3002", member.uid)
        assertEquals("3001", member.adminUid)
        // The times are in milliseconds, so dividing by 60_000 gives minutes: a one-hour mute
        // spans 3_600_000 ms, which gives 60.
        val minutes = (member.endTime - member.startTime) / 60_000
        assertTrue("$minutes", minutes == 60L)
    }

    @Test
    fun theMuteDialogAndTheMuteListComeBackWhenTheScreenIsRecreated() {
        backend.store.login("3002")
        signIn(backend, "3001", "房管")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val room = ViewModelProvider(screen.get())[RoomViewModel::class.java]
        room.setRoomId(10001)
        var muted = false
        // Mutes 3002 before any dialog exists, so the mute list has a row to restore after
        // recreation.
        room.forbidAdmin("3002", 1, true) { muted = true }
        waitUntil { muted }
        RoomAdminDialog.newInstance(10001).show(screen.get().supportFragmentManager, "RoomAdminDialog")
        ForbidOrKickDialog.newInstance("forbid", "3002") {}.show(screen.get().supportFragmentManager, ForbidOrKickDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys the activity and builds a new one, restoring fragments from saved
        // state; screen.get() now returns the new instance, so every lookup below goes through it.
        screen.recreate()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag(ForbidOrKickDialog.TAG) as ForbidOrKickDialog
        assertEquals("请选择禁言时间", dialog.mViewBind.tvAdminCheckboxTitle.text.toString())
        // More than one RoomAdminListFragment can be restored; the one with the smallest tag is
        // taken as the mute list.
        val forbidList = fragments(screen.get()).filterIsInstance<RoomAdminListFragment>().minBy { it.tag!! }
        val rows = forbidList.requireView().findViewById<RecyclerView>(R.id.rv_admin_list)!!.adapter as BaseQuickAdapter<*, *>
        // The restored page has no rows right after recreation, so the test waits for its data
        // before reading it.
        waitUntil { rows.data.isNotEmpty() }
        assertEquals("3002", (rows.data.single() as Member).uid)
    }
}
