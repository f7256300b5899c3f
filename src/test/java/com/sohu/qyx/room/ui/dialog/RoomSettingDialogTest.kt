package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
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
    fun hostRenamesTheRoomAndTheNewNameIsKept() {
        signIn(backend, "900001", "小鹿")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RoomSettingDialog.newInstance(10001)
        dialog.show(activity.supportFragmentManager, "RoomSettingDialog")
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { dialog.mViewBind.etRoomTitle.text.toString() == "今晚一起唱歌" }

        dialog.mViewBind.etRoomTitle.setText("周末派对")
        dialog.mViewBind.btnSave.performClick()
        waitUntil { !dialog.isAdded }

        val settings = SettingViewModel()
        settings.loadPreSetting(10001)
        waitUntil { settings.preSettingLiveData.value != null }
        assertEquals("周末派对", settings.preSettingLiveData.value!!.title)
    }
}
