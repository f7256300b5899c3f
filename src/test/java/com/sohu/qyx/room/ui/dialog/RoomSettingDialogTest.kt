/*
 * Checks that room settings edited by the host persist. The settings dialog loads the current
 * title, and the test renames the room and saves a notice through a second dialog. It then reads
 * the setting back through SettingViewModel and enters the room to see the notice in a popup.
 * Order matters: the notice dialog is saved before the main save, and the settings dialog's
 * removal marks that save as done.
 */
package com.sohu.qyx.room.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.laidOut
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.fragment.CoverFragment
import com.sohu.qyx.room.viewModel.SettingViewModel
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomSettingDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun hostRenamesTheRoomAndSetsItsNoticeWhichTheNextEntryShows() {
        // Signs in 900001 with the name 小鹿, the user the test treats as host of room 10001.
        signIn(backend, "900001", "小鹿")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RoomSettingDialog.newInstance(10001)
        dialog.show(activity.supportFragmentManager, "RoomSettingDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // Waits for the current title 今晚一起唱歌 from the server before editing it.
        waitUntil { dialog.mViewBind.etRoomTitle.text.toString() == "今晚一起唱歌" }

        dialog.mViewBind.etRoomTitle.setText("周末派对")
        tap(dialog.mViewBind.tvRoomNotice)
        // The notice editor is a plain Dialog, reached through ShadowDialog rather than a fragment
        // manager.
        val notice = ShadowDialog.getLatestDialog()
        notice.findViewById<EditText>(R.id.et_notice_title)!!.setText("本周活动")
        notice.findViewById<EditText>(R.id.et_notice_content)!!.setText("周五晚八点合唱")
        tap(notice.findViewById<View>(R.id.tv_save)!!)
        // The main save comes only after the notice dialog's own save.
        tap(dialog.mViewBind.btnSave)
        waitUntil { !dialog.isAdded }

        val settings = SettingViewModel()
        settings.loadPreSetting(10001)
        waitUntil { settings.preSettingLiveData.value != null }
        assertEquals("周末派对", settings.preSettingLiveData.value!!.title)

        // Privacy is agreed just before entering the room, after the settings part has run without
        // it.
        CacheUtil.agreePrivacy = true
        val cover = fragments(enterRoom(10001)).filterIsInstance<CoverFragment>().single()
        waitUntil { cover.mViewModel.roomInfoLiveData.value != null }
        tap(cover.mViewBind.tvRoomNotice)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The notice shows in a PopupWindow whose content is a TextView with title and content
        // joined by a newline.
        val popup = app.latestPopupWindow.contentView as TextView
        assertEquals("本周活动\n周五晚八点合唱", popup.text.toString())
        // Drawing the laid-out popup into a 1080 by 1920 bitmap makes any rendering error surface
        // in the test.
        laidOut(popup).draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
    }
}
