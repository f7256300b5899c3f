/*
 * Tests that entering a room without privacy consent first shows PrivacyTipsDialog over the
 * current screen and starts nothing. Agreeing must then start RoomActivity with the requested room
 * id. The room service is reached through ARouter. The started intent is read from Robolectric's
 * record of the application.
 */
package com.sohu.qyx.room.services

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.R
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.dialog.PrivacyTipsDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.upForEachTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IRoomServiceImplTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutConsentEnteringARoomAsksFirstThenOpensTheRoom() {
        // Consent is off, which is what makes the dialog show.
        CacheUtil.agreePrivacy = false
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(10001)
        // Runs pending main-looper work, so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // No activity may start while consent is missing.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = home.supportFragmentManager.findFragmentByTag("PrivacyTipsDialog") as PrivacyTipsDialog

        // The room's intent is read right after the agree click, with no looper run between.
        dialog.requireView().findViewById<View>(R.id.btn_agree)!!.performClick()
        val room = shadowOf(app).nextStartedActivity
        assertEquals("com.sohu.qyx.room.ui.activity.RoomActivity", room.component!!.className)
        // The -1 default tells a missing extra apart from the room id.
        assertEquals(10001, room.getIntExtra("roomId", -1))
    }
}
