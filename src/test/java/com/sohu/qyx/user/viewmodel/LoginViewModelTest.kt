package com.sohu.qyx.user.viewmodel

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.passport.utils.javascript.JsEvaluator
import com.sohu.qyx.backend.PassportEndpoints
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.user.LoginActivity
import com.sohu.qyx.user.R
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        CacheUtil.clearAll()
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun smsLoginOpensTheAppSessionAndLogoutEndsIt() {
        val mobile = "13800000001"
        smsLogin(mobile)
        assertEquals("$mobile@mobile.example", CacheUtil.passportInfo!!.passport)
        assertEquals(1, backend.store.sessions.size)

        shadowOf(app).clearNextStartedActivities()
        ARouter.getInstance().navigation(ILoginService::class.java).logout()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(!CacheUtil.isLoginNoNavigation())
        assertTrue(backend.store.sessions.isEmpty())
    }

    @Test
    fun loginWithTheSsoHostDownSucceedsOnTheBackupHost() {
        backend.store.downHosts.add("sso.example")
        smsLogin("13800000002")
        val hosts = generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/qyx/app/login.android") }.map { it.getHeader("X-Original-Host") }.toList()
        assertEquals(listOf("sso.example", "sso.backup.example"), hosts.distinct()) // OkHttp may resend on a dropped connection
    }

    private fun smsLogin(mobile: String) {
        // Robolectric's WebView runs no script: the passport's signature script is a string
        // literal, so it is answered with its own value, as a browser would.
        val field = JsEvaluator::class.java.getDeclaredField("webView").apply { isAccessible = true }
        val webView = { (field.get(JsEvaluator.getInstance(app)) as WebView?)?.let { shadowOf(it) } }
        val earlierScript = webView()?.lastEvaluatedJavascript // the evaluator outlives a test
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_mobile)!!.setText(mobile)
        login.findViewById<View>(R.id.tv_gain_code)!!.performClick()
        waitUntil { PassportEndpoints.of(backend).smsCode(mobile) != null }
        login.findViewById<EditText>(R.id.et_mobile_code)!!.setText(PassportEndpoints.of(backend).smsCode(mobile))
        login.findViewById<CheckBox>(R.id.cb_login_agree)!!.isChecked = true
        login.findViewById<View>(R.id.btn_mobile_login)!!.performClick()
        waitUntil { webView()?.lastEvaluatedJavascript.let { it != null && it != earlierScript } }
        webView()!!.run { lastEvaluatedJavascriptCallback.onReceiveValue(lastEvaluatedJavascript) }

        waitUntil(20_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(CacheUtil.isLoginNoNavigation())
    }
}
