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
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_mobile)!!.setText(mobile)
        login.findViewById<View>(R.id.tv_gain_code)!!.performClick()
        waitUntil { PassportEndpoints.of(backend).smsCode(mobile) != null }
        login.findViewById<EditText>(R.id.et_mobile_code)!!.setText(PassportEndpoints.of(backend).smsCode(mobile))
        login.findViewById<CheckBox>(R.id.cb_login_agree)!!.isChecked = true
        login.findViewById<View>(R.id.btn_mobile_login)!!.performClick()
        // Robolectric's WebView runs no script: the passport's signature script is a string
        // literal, so it is answered with its own value, as a browser would.
        val field = JsEvaluator::class.java.getDeclaredField("webView").apply { isAccessible = true }
        val webView = { (field.get(JsEvaluator.getInstance(app)) as WebView?)?.let { shadowOf(it) } }
        waitUntil { webView()?.lastEvaluatedJavascript != null }
        webView()!!.run { lastEvaluatedJavascriptCallback.onReceiveValue(lastEvaluatedJavascript) }

        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(CacheUtil.isLoginNoNavigation())
        assertEquals("$mobile@mobile.example", CacheUtil.passportInfo!!.passport)
        assertEquals(1, backend.store.sessions.size)

        shadowOf(app).clearNextStartedActivities()
        ARouter.getInstance().navigation(ILoginService::class.java).logout()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(!CacheUtil.isLoginNoNavigation())
        assertTrue(backend.store.sessions.isEmpty())
    }
}
