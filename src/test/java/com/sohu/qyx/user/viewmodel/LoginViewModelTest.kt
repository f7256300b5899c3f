package com.sohu.qyx.user.viewmodel

import android.Manifest
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.passport.utils.javascript.JsEvaluator
import com.sohu.qyx.backend.PassportEndpoints
import com.sohu.qyx.backend.UserEndpoints
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.LoginActivity
import com.sohu.qyx.user.R
import com.sohu.qyx.waitUntil
import com.sohu.qyx.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.clearAll()
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        // clickNoRepeat's window is global: a tap of the test before must not drop this test's tap
        lastClickTime = 0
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
    fun revokingTheAccountsCancellationAtLoginSignsIn() {
        val mobile = "13800000005"
        UserEndpoints.of(backend).run { accounts["$mobile@mobile.example"] = "5005"; cancelling.add("5005") }
        smsLogin(mobile) {
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        }
        assertFalse(UserEndpoints.of(backend).cancelling.contains("5005"))
    }

    @Test
    fun loginWithTheSsoHostDownSucceedsOnTheBackupHost() {
        backend.store.downHosts.add("sso.example")
        smsLogin("13800000002")
        val hosts = generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/qyx/app/login.android") }.map { it.getHeader("X-Original-Host") }.toList()
        assertEquals(listOf("sso.example", "sso.backup.example"), hosts.distinct()) // OkHttp may resend on a dropped connection
    }

    /** Signs in by SMS code; [answer] answers what the login asks of the user before it goes on. */
    private fun smsLogin(mobile: String, answer: () -> Unit = {}) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_mobile)!!.setText(mobile)
        login.findViewById<View>(R.id.tv_gain_code)!!.performClick()
        waitUntil { PassportEndpoints.of(backend).smsCode(mobile) != null }
        login.findViewById<EditText>(R.id.et_mobile_code)!!.setText(PassportEndpoints.of(backend).smsCode(mobile))
        login.findViewById<CheckBox>(R.id.cb_login_agree)!!.isChecked = true
        login.findViewById<View>(R.id.btn_mobile_login)!!.performClick()
        answerSignatureScript()
        answer()

        waitUntil(20_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(CacheUtil.isLoginNoNavigation())
    }

    /** Robolectric's WebView runs no script: the passport's signature script is a string literal, so it is answered with its own value, as a browser would. */
    private fun answerSignatureScript() {
        val field = JsEvaluator::class.java.getDeclaredField("webView").apply { isAccessible = true }
        val webView = { (field.get(JsEvaluator.getInstance(app)) as WebView?)?.let { shadowOf(it) } }
        // the evaluator outlives a test: wait for this login's script, not an earlier one
        val earlier = webView()?.lastEvaluatedJavascriptCallback
        waitUntil { webView()?.lastEvaluatedJavascriptCallback.let { it != null && it !== earlier } }
        webView()!!.run { lastEvaluatedJavascriptCallback.onReceiveValue(lastEvaluatedJavascript) }
    }

    /** The device has a SIM of operator (MCC+MNC) with number, and the app may read its state. */
    private fun sim(operator: String, number: String) {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).run {
            setSimOperator(operator)
            setLine1Number(number)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /** The login screen on a device with a China Mobile SIM: the one-tap layout shows its masked number. */
    private fun loginScreenWithSim(number: String): LoginActivity {
        sim("46000", number)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { login.findViewById<TextView>(R.id.tv_login_mobile) != null }
        assertEquals(number.replaceRange(3, 7, "****"), login.findViewById<TextView>(R.id.tv_login_mobile)!!.text.toString())
        login.findViewById<CheckBox>(R.id.cb_login_agree)!!.isChecked = true
        return login
    }

    /** The login went on to the main screen with the passport of number's account, by the app-server login mode given. */
    private fun assertSignedIn(login: LoginActivity, number: String, loginMode: Int) {
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("$number@mobile.example", CacheUtil.passportInfo!!.passport)
        assertEquals(loginMode, login.mViewModel.loginType)
    }

    @Test
    fun carrierOneTapLoginSignsTheSimsNumberIn() {
        val login = loginScreenWithSim("13800000002")
        login.findViewById<View>(R.id.btn_quick_login)!!.performClick()
        answerSignatureScript()

        assertSignedIn(login, "13800000002", 5)
    }

    @Test
    fun qqLoginOfTheDevicesAccountBindsItToTheSimsNumber() {
        val login = loginScreenWithSim("13800000003")
        login.findViewById<View>(R.id.iv_qq_login)!!.performClick()

        assertSignedIn(login, "13800000003", 1)
    }

    @Test
    fun weChatLoginExchangesWeChatsCodeAndSignsIn() {
        val login = loginScreenWithSim("13800000004")
        // Robolectric has no WeChat app (the SDK checks its signature): the tap asks for it, and
        // WeChat's answer, a code the user granted, comes to the app's WXEntryActivity as WeChat sends it.
        login.findViewById<View>(R.id.iv_wechat_login)!!.performClick()
        val resp = SendAuth.Resp().apply { errCode = 0; code = UserEndpoints.of(backend).wxCode("wx-user-1") }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = Bundle().also {
            resp.toBundle(it)
            it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        } })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        assertSignedIn(login, "13800000004", 2)
    }
}
