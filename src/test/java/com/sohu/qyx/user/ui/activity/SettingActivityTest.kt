/*
 * Exercises the settings screen and the screens it opens (teenager mode, real-name auth, account
 * cancellation and cache clearing) as a user would, against a Backend the tests seed first and
 * read back at the end. openSettings signs user 5001 in with a bound mobile and reaches settings
 * through the Me tab. open then checks that each started intent targets the expected activity
 * before it builds that activity. Most steps poll with waitUntil because the screens react to
 * backend replies asynchronously, and tap spaces out clicks that pass through the no-repeat guard.
 */
package com.sohu.qyx.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.UserEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.R
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    /**
     * A getter, so each use takes the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        // Clears the static cache so sign-in state does not leak into the next test.
        CacheUtil.clearAll()
    }

    /** Signs 5001 in (bound to 13800001111), opens Me → 系统设置 and returns the settings screen. */
    private fun openSettings(): SettingActivity {
        CacheUtil.agreePrivacy = true
        // Binding this mobile account to 5001 gives the settings screens a number to show; the
        // cancellation test expects it masked as 138****1111.
        UserEndpoints.of(backend).accounts["13800001111@mobile.example"] = "5001"
        signIn(backend, "5001")
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.tab_me_ll)!!.performClick()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        me.requireView().findViewById<View>(R.id.setting_ll)!!.performClick()
        return open(SettingActivity::class.java)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // Without an explicit intent, the next started one is popped. Asserting its class first
        // makes a wrong navigation fail here rather than somewhere inside buildActivity.
        val next = intent ?: app.nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** A tap as a user makes it: clickNoRepeat drops taps less than 500 ms apart. */
    private fun tap(v: View) {
        // 550 ms keeps each tap outside the 500 ms window even right after a previous tap, at the
        // cost of real waiting on every call.
        Thread.sleep(550)
        v.performClick()
    }

    @Test
    fun teenagerModeIsTurnedOnWithAPinAndOffWithTheSamePin() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.teenagers_rl)!!.performClick()
        val setPin = open(TeenagersModeActivity::class.java)
        val code = setPin.findViewById<EditText>(R.id.verification_code_et)!!
        val commit = setPin.findViewById<TextView>(R.id.commit_btn)!!
        // The first step's button reads 下一步; the test waits for that before it types a pin.
        waitUntil { commit.text.toString() == "下一步" }
        code.setText("2580")
        commit.performClick()
        // The same pin is typed twice: the first commit sets it, after which the button must read
        // 确认进入青少年模式 for the confirming step.
        code.setText("2580")
        assertEquals("确认进入青少年模式", commit.text.toString())
        commit.performClick()
        waitUntil { setPin.isFinishing }
        assertTrue(backend.store.users["5001"]!!.get("isJuvenile").asBoolean)

        // Turning the mode on starts the screen again in its locked state, where close_iv is GONE
        // and the same pin must be entered to turn the mode off.
        val locked = open(TeenagersModeActivity::class.java)
        assertEquals(View.GONE, locked.findViewById<View>(R.id.close_iv)!!.visibility)
        waitUntil { locked.findViewById<TextView>(R.id.top_tv)!!.text.toString() == "青少年模式已打开" }
        locked.findViewById<EditText>(R.id.verification_code_et)!!.setText("2580")
        locked.findViewById<View>(R.id.commit_btn)!!.performClick()
        waitUntil { locked.isFinishing }
        assertFalse(backend.store.users["5001"]!!.get("isJuvenile").asBoolean)
    }

    @Test
    fun realNameAuthSendsACodeAndVerifiesTheId() {
        val settings = openSettings()
        assertEquals("未认证", settings.findViewById<TextView>(R.id.auth_tv)!!.text.toString())
        settings.findViewById<View>(R.id.auth_rl)!!.performClick()
        val auth = open(UserAuthActivity::class.java)
        // The auth screen fills the phone field from the bound account, so this wait also shows
        // the account lookup came back.
        waitUntil { auth.findViewById<EditText>(R.id.photo_et)!!.text.toString() == "13800001111" }
        tap(auth.findViewById(R.id.getcode_tv)!!)
        // The backend keeps the SMS code it sent, keyed by user id; the test reads it back and
        // types it in as the user would.
        val codes = UserEndpoints.of(backend).smsCodes
        waitUntil { codes.containsKey("5001") }
        auth.findViewById<EditText>(R.id.name_et)!!.setText("张三")
        auth.findViewById<EditText>(R.id.cardnum_et)!!.setText("11010519491231002X")
        auth.findViewById<EditText>(R.id.code_et)!!.setText(codes["5001"])
        tap(auth.findViewById(R.id.commit_btn)!!)
        waitUntil { auth.isFinishing }
        assertTrue(backend.store.users["5001"]!!.get("isRealName").asBoolean)
        // A successful verification must also start AuthSuccessActivity next.
        assertEquals(AuthSuccessActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingTheAccountNeedsTheSmsCodeAndSignsOut() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.bind_rl)!!.performClick()
        val security = open(AccountBindSettingActivity::class.java)
        tap(security.findViewById(R.id.tv_cancellation)!!)
        var next: Intent? = null
        // The cancellation screen starts only after a reply, so the test polls nextStartedActivity
        // and keeps the intent it pops, because a second pop would return a later intent or null.
        waitUntil { app.nextStartedActivity?.also { next = it } != null }
        val cancel = open(CancellationActivity::class.java, next)
        assertEquals("138****1111", cancel.findViewById<TextView>(R.id.tv_mobile)!!.text.toString())
        val agree = cancel.findViewById<CheckBox>(R.id.cb_cancellcation_content)!!
        // The checkbox and the confirm button both start disabled; the next wait gives the
        // checkbox up to a 15 000 timeout to become enabled.
        assertFalse(agree.isEnabled || cancel.findViewById<View>(R.id.btn_cancellcation_confirm)!!.isEnabled)
        waitUntil(15_000) { agree.isEnabled }
        agree.isChecked = true
        tap(cancel.findViewById(R.id.btn_cancellcation_confirm)!!)
        // Confirming reveals the SMS verification block on the same screen rather than opening a
        // new one.
        assertEquals(View.VISIBLE, cancel.findViewById<View>(R.id.ll_cancellation_verify)!!.visibility)
        tap(cancel.findViewById(R.id.tv_gain_code)!!)
        val u = UserEndpoints.of(backend)
        waitUntil { u.smsCodes.containsKey("5001") }
        cancel.findViewById<EditText>(R.id.et_mobile_code)!!.setText(u.smsCodes["5001"])
        tap(cancel.findViewById(R.id.btn_confirm)!!)
        // Sign-out is checked three ways: the backend marks 5001 as cancelling, the local user
        // info is cleared, and no session maps to 5001 any more.
        waitUntil { u.cancelling.contains("5001") }
        waitUntil { CacheUtil.userInfo == null }
        assertFalse(backend.store.sessions.containsValue("5001"))
    }

    @Test
    fun anAccountWithNoMobileOpensTheCancellationScreen() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5002")
        // User 5002 has no mobile bound, unlike 5001 in openSettings, yet the screen must still
        // open and show an empty number.
        CancellationActivity.start(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        waitUntil { app.nextStartedActivity?.also { next = it } != null }
        val cancel = open(CancellationActivity::class.java, next)
        assertEquals("", cancel.findViewById<TextView>(R.id.tv_mobile)!!.text.toString())
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheFolder() {
        // A 4096-byte file under the cache directory makes the size label read something other
        // than 0K before clearing.
        val junk = File(RuntimeEnvironment.getApplication().cacheDir, "img/junk.bin")
        junk.parentFile!!.mkdirs()
        junk.writeBytes(ByteArray(4096))
        val settings = openSettings()
        val size = settings.findViewById<TextView>(R.id.cache_tv)!!
        assertFalse(size.text.toString() == "0K")
        settings.findViewById<View>(R.id.clear_rl)!!.performClick()
        // Clearing asks for confirmation in a dialog, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_right)!!.performClick()
        waitUntil { size.text.toString() == "0K" }
        // The label reaching 0K is not enough on its own; the file itself must be gone.
        assertFalse(junk.exists())
    }
}
