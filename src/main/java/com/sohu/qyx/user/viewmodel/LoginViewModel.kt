/*
 * Drives every login route of the user screens and turns each one into an app session. Mobile
 * code, password, one-tap mobile, QQ and WeChat logins all call the passport SDK first; a
 * successful result hands its passport, gid and session token to ssoLogin, which calls
 * UserApi.login and, on code 200, runs onLoginSucceeded and then finishLoginAndGoMain. Failures
 * show a toast, dismiss the loading dialog in most paths, or open the phone-binding screen, and
 * report a statistics event with a numeric login code. State shared across calls includes
 * imageVCodeKey, which links the image captcha to later code and password requests, plus
 * thirdPartyCode, loginType and passportInfo.
 */
package com.sohu.qyx.user.viewmodel

import account.UserDataHelper
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.account.UserApi
import com.sohu.passport.common.HttpCallBack
import com.sohu.passport.common.QuickCallBack
import com.sohu.passport.core.beans.DefaultData
import com.sohu.passport.core.beans.GetImageVCodeData
import com.sohu.passport.core.beans.PassportLoginData
import com.sohu.passport.exception.ResultDetailException
import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.PassportInfo
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.user.LoginActivity
import com.sohu.qyx.user.R
import com.sohu.qyx.user.ui.activity.AccountLoginActivity
import com.sohu.qyx.user.ui.activity.BindPhoneActivity
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import config.AppConfig
import com.sohu.qyx.common.util.AppContext
import com.sohu.passport.utils.thread.ThreadHelper
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import org.json.JSONObject
import com.sohu.qyx.common.util.StringUtils

class LoginViewModel : BaseViewModel() {

    /**
     * Handles the result of getVCode and turns it into one call of the screen's (success, message)
     * callback on the main thread. onSuccess already runs its work on the main thread, and an
     * unsuccessful status is routed through onFailure, so the error path logs and calls
     * callback(false, text) in one place.
     */
    class CaptchaCallBack(
        val callback: (Boolean, String?) -> Unit,
        val voice: Boolean,
        val model: LoginViewModel,
        val context: Context
    ) : HttpCallBack<DefaultData> {
        override fun onSuccess(result: DefaultData) {
            ThreadHelper.getInstance().doInMainThread {
                if (result.isSuccessful) {
                    callback(true, "")
                    ToastUtils.showMessage("${if (voice) "语音" else "短信"}验证码发送成功")
                } else {
                    // Starts from the SDK's suggested text for the status; two statuses below
                    // replace it with fixed wording, and the captcha statuses keep it while also
                    // loading a new image.
                    var error = model.passportSdkUtil.getSuggestTextByStatus(context, result.status)
                    when (result.status) {
                        //需要图片验证码
                        40105, 40108 -> {
                            // Also replaces imageVCodeKey, so the next getVCode or loginByPwd call
                            // sends the key of the new image.
                            model.refreshImageVCode(context)
                        }
                        //数据安全隐患，只可以语音验证
                        40109 -> {
                            error = "账号存在安全隐患，请使用语音验证码登录"
                        }
                        //请求发送验证码超过最大次数
                        40201 -> {
                            error = "获取验证码次数过多，请稍后再试"
                        }
                    }
                    onFailure(Exception(error))
                }
            }
        }

        override fun onFailure(e: Exception) {
            addLoginLog("获取${if (voice) "语音" else "短信"}验证码失败：${e.message}")
            ThreadHelper.getInstance().doInMainThread {
                callback(false, e.message)
            }
        }
    }

    /**
     * Result of the full third-party login, used when thirdPartyCode is null or empty. It keeps
     * the open credentials so that status 40323 can pass them on to BindPhoneActivity.
     */
    class ThirdLoginCallBack(
        val platform: String,
        val model: LoginViewModel,
        val openKey: String,
        val openId: String,
        val userId: String,
        val accessToken: String
    ) : HttpCallBack<PassportLoginData> {
        override fun onSuccess(result: PassportLoginData) {
            addLoginLog("loginByThirdPlatform $platform success -> ${result.status}")
            if (result.isSuccessful) {
                val sso = result.data.passport
                val gid = model.getGid()
                val token = result.data.appSessionToken
                model.ssoLogin(
                    sso,
                    gid,
                    token,
                    if (platform == "qq") {
                        1
                    } else {
                        2
                    }
                )
            } else {
                ThreadHelper.getInstance().doInMainThread {
                    //绑定手机
                    if (result.status == 40323) {
                        BindPhoneActivity.startWithOpenId(
                            AppContext.getAppContext(),
                            openKey,
                            openId,
                            userId,
                            accessToken,
                            platform
                        )
                    } else {
                        ToastUtils.showMessage(
                            model.passportSdkUtil.getSuggestTextByStatus(
                                AppContext.getAppContext(),
                                result.status
                            )
                        )
                    }
                }
                // Reports the failure for every unsuccessful status, including the case that opens
                // BindPhoneActivity.
                model.reportLoginStatus(if (platform == "qq") 4 else 3)
            }
        }

        override fun onFailure(e: Exception) {
            addLoginLog("loginByThirdPlatform $platform failed  -> ${e.message}")
            model.reportLoginStatus(if (platform == "qq") 4 else 3)
            ThreadHelper.getInstance().doInMainThread {
                // postValue is used for the dialog, while the toast runs inside this main-thread
                // block.
                model.loadingChange.dismissDialog.postValue(true)
                ToastUtils.showMessage("登录失败")
            }
        }
    }

    /**
     * Same flow as ThirdLoginCallBack for the quick third-party login, but with no bind-phone
     * branch; an unsuccessful status only shows the SDK's suggested text.
     */
    class QuickThirdLoginCallBack(
        val platform: String,
        val model: LoginViewModel
    ) : QuickCallBack<PassportLoginData> {
        override fun onSuccess(result: PassportLoginData) {
            addLoginLog("loginByThirdPlatformQuick $platform success -> ${model.passportSdkUtil.getSuggestTextByStatus(
                                AppContext.getAppContext(),
                                result.status
                            )}")
            if (result.isSuccessful) {
                val sso = result.data.passport
                val gid = model.getGid()
                val token = result.data.appSessionToken
                model.ssoLogin(
                    sso,
                    gid,
                    token,
                    if (platform == "qq") {
                        1
                    } else {
                        2
                    }
                )
            } else {
                ThreadHelper.getInstance().doInMainThread {
                    ToastUtils.showMessage(
                        model.passportSdkUtil.getSuggestTextByStatus(
                            AppContext.getAppContext(),
                            result.status
                        )
                    )
                }
                model.reportLoginStatus(if (platform == "qq") 4 else 3)
            }
        }

        /**
         * The quick SDK callback fails with a ResultDetailException, so only its code is logged.
         */
        override fun onFailure(e: ResultDetailException) {
            addLoginLog("loginByThirdPlatformQuick $platform failed  -> ${e.code}")
            model.reportLoginStatus(if (platform == "qq") 4 else 3)
            ThreadHelper.getInstance().doInMainThread {
                model.loadingChange.dismissDialog.postValue(true)
                ToastUtils.showMessage("登录失败")
            }
        }
    }

    /**
     * Set by ssoLogin from the server response, with the response headers attached, and copied
     * into CacheUtil by onLoginSucceeded.
     */
    var passportInfo: PassportInfo? = null

    /**
     * Only the 401 case of ssoLogin writes this; other failure paths show toasts instead.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    val imageVCode: MutableLiveData<Bitmap> = MutableLiveData()
    /**
     * Empty until refreshImageVCode runs. getVCode and loginByPwd send it alongside the typed
     * captcha, so it must belong to the image currently on screen.
     */
    private var imageVCodeKey: String = ""

    /**
     * Set by loginByWeChat and loginByQQ. It chooses between the quick and the full SDK
     * third-party login in loginByThirdPlatform.
     */
    private var thirdPartyCode: String? = ""

    private val passportSdkUtil = PassportSDKUtil.getInstance()
    /**
     * The gid is read from the SDK once per ViewModel instance, on the first getGid call, and
     * reused for every later login attempt.
     */
    private val gidLazy: Lazy<String> =
        lazy { passportSdkUtil.getGid(AppContext.getAppContext()) }

    private val tencent: Tencent
    private val wxApi: IWXAPI
    /**
     * Last type passed to ssoLogin: 0 password, 1 QQ, 2 other third-party platforms, 4 mobile
     * code, 5 one-tap mobile. It keeps its default of 0 until a login reaches ssoLogin.
     */
    var loginType = 0

    init {
        // The QQ client is restored with the openId, token and expiry cached by saveQQLoginInfo,
        // so a stored session may already count as valid.
        tencent = Tencent.createInstance(AppConfig.getQQAppId(), AppContext.getAppContext()).apply {
            openId = UserDataHelper.getQQOpenId()
            setAccessToken(UserDataHelper.getQQToken(), UserDataHelper.getQQExpiresIn().toString())
        }

        // The WeChat API is registered with the configured app id before any request is sent
        // through it.
        wxApi = WXAPIFactory.createWXAPI(AppContext.getAppContext(), AppConfig.getWXAppId(), true).apply {
            registerApp(AppConfig.getWXAppId())
        }
    }

    /**
     * Receives the result of tencent.login. onComplete first stores the returned token, then
     * fetches the user profile, and the third-party login continues in QQLoginListener.
     */
    val qqListener = object : IUiListener {
        override fun onComplete(any: Any?) {
            (any as? JSONObject)?.apply {
                saveQQLoginInfo(this)
            }
            // If the session is still not valid after saving, no profile request is made and the
            // loading dialog stays as it is.
            if (tencent.isSessionValid) {
                UserInfo(AppContext.getAppContext(), tencent.qqToken)
                    .getUserInfo(QQLoginListener(this@LoginViewModel))
            }
        }

        override fun onCancel() {
            loadingChange.dismissDialog.postValue(true)
        }

        override fun onError(error: UiError?) {
            loadingChange.dismissDialog.postValue(true)
        }

        override fun onWarning(code: Int) {
        }
    }

    /**
     * Takes the current time in milliseconds as decimal text for the captcha key and asks the SDK
     * for the matching image. A successful result is set on imageVCode on the main thread. An
     * unsuccessful status is only logged through onFailure, so the screen keeps the old image.
     */
    fun refreshImageVCode(context: Context) {
        imageVCodeKey = System.currentTimeMillis().toString()
        passportSdkUtil.getImageVCode(context, imageVCodeKey, object : HttpCallBack<GetImageVCodeData> {
            override fun onSuccess(result: GetImageVCodeData) {
                if (result.isSuccessful) {
                    ThreadHelper.getInstance().doInMainThread {
                        imageVCode.value = result.imageData
                    }
                } else {
                    onFailure(
                        Exception(
                            passportSdkUtil.getSuggestTextByStatus(
                                context,
                                result.status
                            )
                        )
                    )
                }
            }

            override fun onFailure(e: Exception) {
                addLoginLog("获取图片验证码失败：${e.message}")
            }
        })
    }

    /**
     * Only sends the authorization request to the WeChat app. This method does not call
     * loginByThirdPlatform; the timestamp makes each request's state string different.
     */
    fun loginByWeChat(code: String?) {
        thirdPartyCode = code
        if (wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "authorize" + System.currentTimeMillis()
            wxApi.sendReq(req)
        } else {
            ToastUtils.showMessage("请先安装微信应用")
        }
    }

    /**
     * Shows the loading dialog only when SSO login is supported. The result then goes to
     * qqListener.
     */
    fun loginByQQ(context: Activity, code: String?) {
        thirdPartyCode = code
        Tencent.setIsPermissionGranted(true)
        if (tencent.isSupportSSOLogin(context)) {
            loadingChange.showDialog.postValue("正在登录中...")
            tencent.login(context, "get_simple_userinfo", qqListener)
        } else {
            ToastUtils.showMessage("您暂未安装QQ")
        }
    }

    /**
     * Opens the passport SDK's forgot-password H5 page in a web dialog with a fixed title.
     */
    fun openForgetPassword(activity: FragmentActivity) {
        val url = passportSdkUtil.getH5Url(PassportSDKUtil.H5URL.H5_FORGET)
        val config = QFWebViewConfig().apply {
            title = "忘记密码"
        }
        QFWebViewDialog.startWebAction(activity, url, config)
    }

    /**
     * Uploads the collected login logs, closes the three login-flow activities if they are open,
     * then routes to the main activity.
     */
    fun finishLoginAndGoMain() {
        LogUploader.upload(LogUploader.TYPE_QYX_LOGIN)
        ActivityManger.finishActivity(LoginActivity::class.java)
        ActivityManger.finishActivity(AccountLoginActivity::class.java)
        ActivityManger.finishActivity(BindPhoneActivity::class.java)
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
    }

    /**
     * The country code is fixed to "86". Success continues to ssoLogin with type 4, and every
     * failure reports code 2, which getLoginCode also gives for type 4.
     */
    fun loginByMobile(context: Context, mobile: String, mcode: String) {
        loadingChange.showDialog.postValue("正在登录中...")
        passportSdkUtil.loginByMobile(
            context,
            "86",
            mobile,
            mcode,
            object : HttpCallBack<PassportLoginData> {
                override fun onSuccess(result: PassportLoginData) {
                    addLoginLog("loginByMobile success -> ${result.status}")
                    if (result.isSuccessful) {
                        val sso = result.data.passport
                        val gid = getGid()
                        val token = result.data.appSessionToken
                        ssoLogin(sso, gid, token, 4)
                    } else {
                        val error = passportSdkUtil.getSuggestTextByStatus(
                            context,
                            result.status
                        )
                        // Status 40101 gets a fixed "wrong code" message; every other status uses
                        // the SDK's suggested text.
                        onFailure(Exception(if (result.status == 40101) "验证码错误" else error))
                    }
                }

                override fun onFailure(e: Exception) {
                    addLoginLog("loginByMobile failed  -> ${e.message}")
                    ThreadHelper.getInstance().doInMainThread {
                        loadingChange.dismissDialog.postValue(true)
                        ToastUtils.showMessage(e.message)
                    }
                    reportLoginStatus(2)
                }
            }
        )
    }

    /**
     * Password login sends the current imageVCodeKey with the captcha, so refreshImageVCode must
     * have loaded the image the user typed from. Success continues to ssoLogin with type 0, and
     * both failure paths report code 6.
     */
    fun loginByPwd(
        context: Context,
        account: String,
        password: String,
        captcha: String,
        mobile: String,
        mcode: String
    ) {
        // 既非手机号也非邮箱的账号需补全后缀
        val isMobileOrEmail =
            StringUtils.checkMobileIsValid(account) || StringUtils.checkEmailIsValid(account)
        passportSdkUtil.loginByPwd(
            context,
            if (isMobileOrEmail) account else "$account@account.example",
            password,
            captcha,
            imageVCodeKey,
            "",
            mobile,
            mcode,
            object : HttpCallBack<PassportLoginData> {
                override fun onSuccess(result: PassportLoginData) {
                    addLoginLog("loginByPwd success -> ${result.status}")
                    if (result.isSuccessful) {
                        val sso = result.data.passport
                        val gid = getGid()
                        val token = result.data.appSessionToken
                        ssoLogin(sso, gid, token, 0)
                    } else {
                        ThreadHelper.getInstance().doInMainThread {
                            when (result.status) {
                                //需要图片验证码
                                40105, 40108 -> {
                                    refreshImageVCode(context)
                                }
                                //绑定手机
                                40323 -> {
                                    // Passes the account exactly as typed, without the suffix
                                    // added for the SDK call.
                                    BindPhoneActivity.startWithAccount(
                                        AppContext.getAppContext(),
                                        account,
                                        password
                                    )
                                }
                                else -> {
                                    ToastUtils.showMessage(
                                        passportSdkUtil.getSuggestTextByStatus(
                                            context,
                                            result.status
                                        )
                                    )
                                }
                            }
                        }
                        reportLoginStatus(6)
                    }
                }

                override fun onFailure(e: Exception) {
                    addLoginLog("loginByPwd failed  -> ${e.message}")
                    ThreadHelper.getInstance().doInMainThread {
                        loadingChange.dismissDialog.postValue(true)
                        ToastUtils.showMessage("登录失败")
                    }
                    reportLoginStatus(6)
                }
            }
        )
    }

    /**
     * One-tap mobile login needs no input from the user. Success continues to ssoLogin with type
     * 5, and both failure paths report code 1.
     */
    fun loginByMobileQuick(context: Context) {
        loadingChange.showDialog.postValue("正在登录中...")
        passportSdkUtil.loginByMobileQuick(context, object : QuickCallBack<PassportLoginData> {
            override fun onSuccess(result: PassportLoginData) {
                addLoginLog("loginByMobileQuick success -> ${passportSdkUtil.getSuggestTextByStatus(
                                    context,
                                    result.status
                                )}")
                if (result.isSuccessful) {
                    val sso = result.data.passport
                    val gid = getGid()
                    val token = result.data.appSessionToken
                    ssoLogin(sso, gid, token, 5)
                } else {
                    reportLoginStatus(1)
                    loadingChange.dismissDialog.postValue(true)
                    ThreadHelper.getInstance().doInMainThread {
                        ToastUtils.showMessage(
                            passportSdkUtil.getSuggestTextByStatus(
                                context,
                                result.status
                            )
                        )
                    }
                }
            }

            override fun onFailure(e: ResultDetailException) {
                reportLoginStatus(1)
                addLoginLog("loginByMobileQuick failed  -> ${e.code}")
                loadingChange.dismissDialog.postValue(true)
                ThreadHelper.getInstance().doInMainThread {
                    ToastUtils.showMessage("一键登录失败,请使用其他方式登录")
                }
            }
        })
    }

    /**
     * An empty or null thirdPartyCode selects the full SDK call, whose callback can send the user
     * to phone binding. Any other value selects the quick call. The mobile and mcode arguments are
     * only used by the full call.
     */
    fun loginByThirdPlatform(
        openKey: String,
        openid: String,
        userid: String,
        @PassportSDKUtil.Platform
        platform: String,
        accesstoken: String,
        mobile: String,
        mcode: String
    ) {
        if (thirdPartyCode.isNullOrEmpty()) {
            passportSdkUtil.loginByThirdPlatform(
                AppContext.getAppContext(),
                openKey,
                openid,
                userid,
                platform,
                accesstoken,
                "",
                "",
                "",
                mobile,
                mcode,
                "",
                ThirdLoginCallBack(
                    platform,
                    this,
                    openKey,
                    openid,
                    userid,
                    accesstoken
                )
            )
        } else {
            passportSdkUtil.loginByThirdPlatformQuick(
                AppContext.getAppContext(),
                openKey,
                openid,
                userid,
                platform,
                accesstoken,
                "",
                "",
                "",
                QuickThirdLoginCallBack(
                    platform,
                    this
                )
            )
        }
    }

    /**
     * Runs only after ssoLogin receives code 200 and passportInfo is set. reqUserCenter must also
     * return 200 before the success event is sent and the app moves to the main screen; otherwise
     * only its message is shown.
     */
    fun onLoginSucceeded() {
        CacheUtil.passportInfo = passportInfo
        reqUserCenter { code, message ->
            if (code == 200) {
                // Setting the value only when it is not already true keeps observers from running
                // again for the same state.
                if (appViewModel.loginStateChange.value != true) {
                    appViewModel.loginStateChange.value = true
                }
                Statistics.statistics(
                    Statistics.LTYPE.ACITON,
                    Statistics.MODULE.LOGIN_MID,
                    Statistics.STATID.LOGIN,
                    JSONObject().apply {
                        put("status", 1)
                        put("isnew", CacheUtil.userInfo?.isNew)
                        // The code comes from loginType, which ssoLogin set, so the success event
                        // uses the same numbers the failure events use.
                        put("login", "${getLoginCode()}")
                    }.toString()
                )
                finishLoginAndGoMain()
            } else {
                ToastUtils.showMessage(message)
            }
        }
    }

    /**
     * loginType is stored before the request, so getLoginCode matches this attempt both here and
     * in onLoginSucceeded. Code 200 continues the login, 401 posts to errorMessage, and any other
     * code shows the server message. The loading dialog is dismissed in every case.
     */
    private fun ssoLogin(sso: String, gid: String, token: String, type: Int) {
        loginType = type
        UserApi.login(sso, gid, token, type, object : ResponseCallback<PassportInfo>() {
            override fun onResponse(result: ResultBean<PassportInfo>) {
                addLoginLog("sso login --> ${result.url()}")
                passportInfo = result.data()?.apply {
                    this.headers = result.headers()
                }
                when (result.code()) {
                    200 -> {
                        onLoginSucceeded()
                    }
                    401 -> {
                        errorMessage.value = result.message()
                    }
                    else -> {
                        ToastUtils.showMessage(result.message())
                    }
                }
                loadingChange.dismissDialog.postValue(true)
                if (result.code() != 200) {
                    // For example, a failed mobile login (type 4) reports code 2 here.
                    reportLoginStatus(getLoginCode())
                }
            }
        })
    }

    /**
     * The event always sends status 0 and isnew 0, while the login field is the passed code. A
     * successful login is reported separately, with status 1, in onLoginSucceeded.
     */
    fun reportLoginStatus(status: Int) {
        val data = JSONObject().also {
            it.put("status", 0)
            it.put("isnew", 0)
            it.put("login", status)
        }.toString()
        Statistics.statistics(
            Statistics.LTYPE.ACITON,
            Statistics.MODULE.LOGIN_MID,
            Statistics.STATID.LOGIN,
            data
        )
    }

    // 登录方式转换为统计用的登录编码
    private fun getLoginCode(): Int {
        // The mapping gives 0→6, 1→4, 2→3, 4→2 and 5→1; type 3 and any other value also give 6.
        return when (loginType) {
            0 -> 6
            1 -> 4
            2 -> 3
            4 -> 2
            5 -> 1
            else -> 6
        }
    }

    private fun getGid(): String {
        return gidLazy.value
    }

    /**
     * The country code is fixed to "86", and the current imageVCodeKey goes with the captcha. The
     * reply reaches the caller only through CaptchaCallBack.
     */
    fun getVCode(
        context: Context,
        mobile: String,
        voice: Boolean,
        captcha: String,
        callback: (Boolean, String?) -> Unit
    ) {
        passportSdkUtil.getVCode(
            context,
            "86",
            mobile,
            "mcode",
            voice,
            captcha,
            imageVCodeKey,
            CaptchaCallBack(
                callback,
                voice,
                this,
                context
            )
        )
    }

    /**
     * optString gives an empty string and optLong gives 0 when a field is missing, so the client
     * and the cache may receive empty values. The cached values are the ones the init block
     * restores.
     */
    private fun saveQQLoginInfo(any: JSONObject) {
        val openId = any.optString("openid")
        val accessToken = any.optString("access_token")
        val expiresIn = any.optLong("expires_in")
        tencent.openId = openId
        tencent.setAccessToken(accessToken, expiresIn.toString())
        UserDataHelper.cacheQQInfo(openId, accessToken, expiresIn)
    }

    /**
     * Handles the QQ profile reply. Only a JSON body with "ret" equal to 0 starts
     * loginByThirdPlatform, using the app id as openKey and the openId for both the openid and the
     * userid. A non-zero ret, or a body that cannot be parsed or lacks "ret", reports code 4.
     */
    class QQLoginListener(private val model: LoginViewModel) : IUiListener {
        override fun onComplete(any: Any) {
            try {
                if (JSONObject(any.toString()).getInt("ret") == 0) {
                    model.loginByThirdPlatform(
                        model.tencent.appId,
                        model.tencent.openId,
                        model.tencent.openId,
                        "qq",
                        model.tencent.accessToken,
                        "",
                        ""
                    )
                } else {
                    model.reportLoginStatus(4)
                }
            } catch (e: Exception) {
                model.reportLoginStatus(4)
                ToastUtils.showMessage(R.string.user_access_failure)
            }
            // Runs after every outcome above, including the exception path.
            model.loadingChange.dismissDialog.postValue(true)
        }

        override fun onCancel() {
            model.loadingChange.dismissDialog.postValue(true)
        }

        /**
         * An error dismisses the dialog, shows the access-failure text and reports code 4, the QQ
         * code used by the other failure paths.
         */
        override fun onError(e: UiError) {
            model.loadingChange.dismissDialog.postValue(true)
            ToastUtils.showMessage(R.string.user_access_failure)
            model.reportLoginStatus(4)
        }

        override fun onWarning(code: Int) {
        }
    }
}
