/*
 * Robolectric tests of app start: the launcher activity, module init after privacy consent, the
 * crash handler's log upload, and opening the main screen by route. The upForEachTest rule starts
 * a fresh Backend before each test and stops it after. Tests that need data from it poll with
 * waitUntil, which idles the main looper until the condition holds or 10 s pass.
 */
package com.sohu.qyx

import android.view.View
import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun splashStopsAtTheDeviceCheck() {
        // The manifest's launcher entry must resolve to SplashActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // setup is expected to throw, so the error is captured rather than failing the test.
        val error = runCatching { Robolectric.buildActivity(SplashActivity::class.java, launch).setup() }.exceptionOrNull()
        // Walks the cause chain, because the UnsatisfiedLinkError (native code not loadable in
        // this JVM) may be wrapped. The message shows the actual error on failure.
        assertTrue("$error", generateSequence(error) { it.cause }.any { it is UnsatisfiedLinkError })
        // Nothing was started after the splash screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun afterConsentEachModuleLoadsItsStartData() {
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        // All four must hold within the timeout: the cached customer-service text, two gift rows,
        // three prop rows and the passport app id.
        waitUntil {
            CacheUtil.customerServiceQQ == "QQ 800000000" &&
                DbManager.db.giftEntityDao().queryAllGiftEntity().size == 2 &&
                DbManager.db.propPreDao().queryAllProp().size == 3 &&
                PassportSDKUtil.getInstance().getCMCCAppid(app) == "CMCCAppId-YOUR_APP_ID" // the passport keys, sealed with the app key
        }
    }

    @Test
    fun uncaughtExceptionOnAThreadIsRecordedAndUploaded() {
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        // exit throws instead of ending the test JVM. The empty checkPermission allows everything
        // else, including removing this manager later.
        System.setSecurityManager(object : SecurityManager() { // the handler ends the process once the log is sent
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // The exception is thrown on its own thread, so it reaches the default uncaught
            // handler; join waits for that thread to finish.
            Thread { throw IllegalStateException("boom") }.apply { start(); join() }
            // The upload must reach the backend as a log of type "304" whose content holds the
            // exception text.
            waitUntil { backend.store.logs.any { it["type"].asString == "304" && "IllegalStateException: boom" in it["content"].asString } }
        } finally {
            // In finally, so the manager is removed even when the wait times out.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun mainOpensByItsRouteAndSwitchesTab() {
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        // The shadow app records started intents instead of launching them, so the route's target
        // is read here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val party = main.findViewById<View>(R.id.tab_party_ll)!!
        val msg = main.findViewById<View>(R.id.tab_msg_ll)!!
        assertTrue(party.isSelected)
        // The party tab starts selected, with its fragment shown.
        assertFalse(main.supportFragmentManager.findFragmentByTag("/main/fragment/main_party")!!.isHidden)

        msg.performClick()
        assertTrue(msg.isSelected)
        assertFalse(party.isSelected)
        // The switch hides the party fragment instead of removing it, since it is still found by
        // its tag.
        assertTrue(main.supportFragmentManager.findFragmentByTag("/main/fragment/main_party")!!.isHidden)
    }
}
