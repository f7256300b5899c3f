/*
 * Runs the login screen. At startup it asks the passport SDK whether one-tap login is available,
 * then adds either a quick-login panel or a phone-and-SMS-code panel to the root view. The
 * third-party buttons and both panels only act once the agreement checkbox is checked, and then
 * hand the work to LoginViewModel. Results come back through observers: error messages open a hint
 * dialog that can confirm account cancellation through CancelViewModel, captcha bitmaps show the
 * captcha row, and WeChat tokens from the shared event model start third-party login. QQ login
 * also depends on onActivityResult passing its result to the Tencent SDK.
 */
package com.sohu.qyx.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.sohu.passport.common.QuickCallBack
import com.sohu.passport.exception.ResultDetailException
import com.sohu.passport.sdk.CanUseQuickData
import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.WxAccessTokenEntity
import com.sohu.qyx.common.ext.util.logd
import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.ext.view.afterTextChange
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.isTrimEmpty
import com.sohu.qyx.common.ext.view.showLoadingExt
import com.sohu.qyx.common.ext.view.textStringTrim
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.databinding.UserActivityLoginBinding
import com.sohu.qyx.user.databinding.UserLayoutMobileLoginBinding
import com.sohu.qyx.user.databinding.UserLayoutQuickLoginBinding
import com.sohu.qyx.user.viewmodel.CancelViewModel
import com.sohu.qyx.user.viewmodel.LoginViewModel
import com.sohu.qyx.user.ui.activity.AccountLoginActivity
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent
import com.sohu.qyx.user.R
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.sohu.qyx.common.util.StringUtils

class LoginActivity : BaseActivity<LoginViewModel, UserActivityLoginBinding>() {

    companion object {
        /**
         * A context that is not an Activity cannot start an activity in the caller's task, so
         * FLAG_ACTIVITY_NEW_TASK is added for application or service contexts.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only the hint dialog's right button uses this model, to confirm account cancellation.
     */
    private val cancelViewModel by viewModels<CancelViewModel>()

    /**
     * 微信登录
     */
    private fun loginWithWechat(accessToken: WxAccessTokenEntity?) {
        // A null entity, for example from an authorization that gave no token, is ignored without
        // any feedback.
        accessToken ?: return
        val openid = accessToken.openid
        val unionid = accessToken.unionid
        val token = accessToken.accessToken
        showLoadingExt("正在登录中...")
        // Passes the WeChat app id from AppConfig and the platform tag "wechat", followed by two
        // empty trailing arguments.
        mViewModel.loginByThirdPlatform(AppConfig.getWXAppId(), openid, unionid, "wechat", token, "", "")
    }

    /**
     * 展示图形验证码
     */
    private fun showCaptcha(imgVCode: Bitmap?) {
        imgVCode ?: return
        // The captcha input and image start hidden and appear with the first bitmap. The text is
        // cleared so only the bitmap, drawn as the background, is visible. Nothing happens while
        // the mobile panel is not inflated.
        mobileBinding?.etVerificationCode?.isVisible = true
        mobileBinding?.tvVerific?.let {
            it.isVisible = true
            it.text = ""
            it.background = BitmapDrawable(it.resources, imgVCode)
        }
    }

    /**
     * 关闭手机号登录模块错误提示
     */
    private val hideErrorTask = Runnable {
        mobileBinding?.tvLoginError?.isVisible = false
    }

    /**
     * 判断当前登录手机号是否符合规范
     */
    private fun onSendCodeClick(binding: UserLayoutMobileLoginBinding, activity: LoginActivity, view: View) {
        val phone = binding.etMobile.textStringTrim()
        // The empty check runs before the format check. Either failure shows the error in the
        // panel and leaves the button enabled.
        if (phone.isEmpty()) {
            showMobileError("请输入手机号")
        } else if (!StringUtils.checkMobileIsValid(phone)) {
            showMobileError("手机号格式错误")
        } else {
            // The button is disabled before the request so repeated taps cannot send several
            // codes. It is enabled again on failure or when the countdown ends.
            view.isEnabled = false
            // The image captcha text is sent as well, and is empty when no captcha has been shown.
            val vCode = binding.etVerificationCode.textStringTrim()
            mViewModel.getVCode(view.context, phone, false, vCode) { success, message ->
                if (success) {
                    // The label starts at "重新获取60s". Each of the 60 iterations waits one second
                    // and then pre-decrements, so the label reads 59s down to 0s. At 0 the button
                    // is enabled again and its text is reset.
                    var count = 60
                    ((view as TextView).text) = "重新获取${count}s"
                    // Any earlier countdown is cancelled so two jobs never write the label at the
                    // same time.
                    countdownJob?.cancel()
                    countdownJob = taskLaunch {
                        repeat(count) {
                            delay(1000)
                            // The label and the enabled state are only changed on the main
                            // dispatcher.
                            withContext(Dispatchers.Main) {
                                binding.tvGainCode.text = "重新获取${--count}s"
                                if (count <= 0) {
                                    view.isEnabled = true
                                    view.text = "获取验证码"
                                }
                            }
                        }
                    }
                } else {
                    view.isEnabled = true
                    activity.showMobileError(message)
                }
            }
        }
    }

    /**
     * 手机号登录按钮
     */
    private fun onMobileLoginClick(activity: LoginActivity, binding: UserLayoutMobileLoginBinding, view: View) {
        // The agreement checkbox must be checked first; otherwise a toast asks the user to accept.
        if (!mViewBind.cbLoginAgree.isChecked) {
            // subSequence(6, …) drops the six-character prefix "已阅读并同意". The toast then reads
            // "请同意《用户服务协议》和《隐私协议》", plus any operator clause that was appended later.
            ToastUtils.showMessage("请同意${agreementText.subSequence(6, agreementText.length)}")
        } else {
            // Sends the trimmed phone number and SMS code. The button is only enabled when both
            // fields have text.
            mViewModel.loginByMobile(
                view.context,
                binding.etMobile.textStringTrim(),
                binding.etMobileCode.textStringTrim()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the QQ login request code is passed to the Tencent SDK, which reports to the view
        // model's qqListener.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mViewModel.qqListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not touch views after the activity is destroyed.
        countdownJob?.cancel()
    }

    private var countdownJob: Job? = null

    /**
     * Built once on first use and extended later by showQuickLogin. Each span covers only the
     * bracketed title. Example: appending 《用户服务协议》 (8 characters) to the 6-character prefix gives
     * a length of 14, so the span is 6 to 14. After "和《隐私协议》" the length is 21, so the second span
     * is 15 to 21.
     */
    private val agreementText: SpannableStringBuilder by lazy {
        SpannableStringBuilder("已阅读并同意").apply {
            append("《用户服务协议》")
            setSpan(
                "https://qyx.56.com/fev/h5/center/index.html#/agreement_user".createLinkSpan(),
                length - "《用户服务协议》".length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("和《隐私协议》")
            setSpan(
                "https://qyx.56.com/fev/h5/center/index.html#/agreement_privacy".createLinkSpan(),
                length - "《隐私协议》".length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 一键登录检测返回的手机号
     */
    private var quickPhone: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // This check is asynchronous, and its result picks the panel. The three listed operator
        // codes show the quick panel; any other code, or a failure, shows the mobile panel.
        PassportSDKUtil.getInstance().canIUseQuickLogin(applicationContext, object : QuickCallBack<CanUseQuickData> {
            override fun onSuccess(canUseQuickData: CanUseQuickData) {
                logd("canIUseQuickLogin success : ${canUseQuickData.phone}")
                quickPhone = canUseQuickData.phone
                when (canUseQuickData.operator) {
                    "00", "01", "02" -> {
                        showQuickLogin(canUseQuickData.phone, canUseQuickData.operator)
                    }
                    else -> {
                        // Unsupported operators go through the same onFailure path with
                        // NOT_SUPPORT_OP, so the fallback to the mobile panel lives in one place.
                        onFailure(ResultDetailException(ResultDetailException.NOT_SUPPORT_OP))
                    }
                }
            }

            override fun onFailure(codeException: ResultDetailException) {
                loge("canIUseQuickLogin failed : ${codeException.code}")
                initMobileLogin()
            }
        })
        mViewBind.run {
            ivSkip.clickNoRepeat {
                mViewModel.finishLoginAndGoMain()
            }
            tvLoginAgree.text = agreementText
            // LinkMovementMethod is needed so the ClickableSpans in the agreement text receive
            // taps.
            tvLoginAgree.movementMethod = LinkMovementMethod.getInstance()
            // Every third-party entry repeats the same agreement check as the mobile and quick
            // panels.
            ivQqLogin.clickNoRepeat {
                if (!mViewBind.cbLoginAgree.isChecked) {
                    ToastUtils.showMessage("请同意${agreementText.subSequence(6, agreementText.length)}")
                } else {
                    mViewModel.loginByQQ(this@LoginActivity, quickPhone)
                }
            }
            ivWechatLogin.clickNoRepeat {
                if (!mViewBind.cbLoginAgree.isChecked) {
                    ToastUtils.showMessage("请同意${agreementText.subSequence(6, agreementText.length)}")
                } else {
                    mViewModel.loginByWeChat(quickPhone)
                }
            }
            ivAccountLogin.clickNoRepeat {
                if (!mViewBind.cbLoginAgree.isChecked) {
                    ToastUtils.showMessage("请同意${agreementText.subSequence(6, agreementText.length)}")
                } else {
                    startActivity(Intent(it.context, AccountLoginActivity::class.java))
                }
            }
        }
    }

    /**
     * Stays null until initMobileLogin runs; the captcha and error helpers do nothing while it is
     * null.
     */
    private var mobileBinding: UserLayoutMobileLoginBinding? = null

    /**
     * 手机号登录
     */
    private fun initMobileLogin() {
        // The panel is inflated attached to the root. Both text listeners enable the login button
        // only when the phone and the SMS code fields both have text, each one checking the other
        // field.
        mobileBinding = UserLayoutMobileLoginBinding.inflate(layoutInflater, mViewBind.root, true).apply {
            etMobile.afterTextChange {
                ivMobileClear.isVisible = it.isNotEmpty()
                btnMobileLogin.isEnabled = it.isNotEmpty() && !etMobileCode.isTrimEmpty()
            }
            ivMobileClear.setOnClickListener {
                this@LoginActivity.mobileBinding?.etMobile?.setText("")
            }
            tvVerific.setOnClickListener {
                // Asks for a new captcha image; the bitmap comes back through the imageVCode
                // observer to showCaptcha.
                mViewModel.refreshImageVCode(it.context)
            }
            etMobileCode.afterTextChange {
                btnMobileLogin.isEnabled = it.isNotEmpty() && !etMobile.isTrimEmpty()
            }
            tvGainCode.setOnClickListener {
                this@LoginActivity.onSendCodeClick(this, this@LoginActivity, it)
            }
            btnMobileLogin.setOnClickListener {
                onMobileLoginClick(this@LoginActivity, this, it)
            }
        }
    }

    /**
     * 获取联通电信和移动用户协议
     */
    private fun showQuickLogin(phone: String, operatorType: String) {
        val quickBinding = UserLayoutQuickLoginBinding.inflate(layoutInflater, mViewBind.root, true)
        quickBinding.tvLoginMobile.text = phone
        // The length is recorded before appending. The +2 skips "\n和", so the span covers only the
        // bracketed title; for example, a base length of 21 gives a span start of 23.
        val builderLength = agreementText.length
        when (operatorType) {
            "00" -> {
                agreementText.append("\n和《中国移动认证服务条款》")
                agreementText.setSpan(
                    "https://wap.cmpassport.com/resources/html/contract.html".createLinkSpan(),
                    builderLength + 2,
                    agreementText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            "01" -> {
                agreementText.append("\n和《天翼账号认证服务条款》")
                agreementText.setSpan(
                    "https://e.189.cn/sdk/agreement/detail.do?hidetop=true".createLinkSpan(),
                    builderLength + 2,
                    agreementText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            "02" -> {
                agreementText.append("\n和《中国联通认证服务条款》")
                agreementText.setSpan(
                    "https://ms.zzx9.cn/html/oauth/protocol2.html".createLinkSpan(),
                    builderLength + 2,
                    agreementText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Assigned again so the TextView shows the appended operator clause.
        mViewBind.tvLoginAgree.text = agreementText
        quickBinding.apply {
            btnQuickLogin.clickNoRepeat {
                if (!mViewBind.cbLoginAgree.isChecked) {
                    ToastUtils.showMessage("请同意${agreementText.subSequence(6, agreementText.length)}")
                } else {
                    mViewModel.loginByMobileQuick(it.context)
                }
            }
            tvLoginOther.clickNoRepeat {
                // Choosing another method removes the quick panel and inflates the mobile panel in
                // its place.
                mViewBind.root.removeView(this.root)
                initMobileLogin()
            }
        }
    }

    /**
     * 展示手机登录模块错误展示
     */
    private fun showMobileError(message: String?) = mobileBinding?.tvLoginError?.let {
        it.text = message
        it.isVisible = true
        it.removeCallbacks(hideErrorTask)
        it.postDelayed(hideErrorTask, 3000)
    }

    /**
     * The receiver string is the address to open. A click opens it in QFWebViewDialog with no
     * title bar and no refresh.
     */
    fun String.createLinkSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                QFWebViewDialog.startWebAction(
                    this@LoginActivity,
                    this@createLinkSpan,
                    QFWebViewConfig().apply {
                        showTitleBar = false
                        refresh = false
                    })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn in this fixed opaque ARGB color, without an underline.
                ds.color = 0xff2dd4e8.toInt()
                ds.isUnderlineText = false
            }
        }
    }

    override fun createObserver() {
        // Error messages go to the hint dialog, captcha bitmaps go to the mobile panel, and WeChat
        // auth results start third-party login.
        mViewModel.errorMessage.observe(this) {
            showHintDialog(it)
        }
        mViewModel.imageVCode.observe(this) {
            showCaptcha(it)
        }
        eventViewModel.wxAuthResult.observe(this) {
            loginWithWechat(it)
        }
    }

    //region 登录提示dialog
    private fun showHintDialog(message: String?) {
        // Null messages are ignored. The single lazy dialog is reused, and only its message is
        // updated.
        message ?: return
        customDialog.apply {
            setHintMessage(message)
            show()
        }
    }

    /**
     * Created once on first use and not cancelable. The left button dismisses it. The right button
     * confirms cancellation for the current passportInfo and then calls onLoginSucceeded; it does
     * nothing when passportInfo is null.
     */
    private val customDialog: CustomDialog by lazy {
        CustomDialog(
            this,
            "",
            R.string.user_close,
            R.string.user_cancel_lation
        ).apply {
            setCancelable(false)
            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onRightClickListener() {
                    mViewModel.passportInfo?.let {
                        cancelViewModel.confirmCancel(it.userid, it.apptoken) {
                            mViewModel.onLoginSucceeded()
                        }
                    }
                }

                override fun onLeftClickListener() {
                    disMiss()
                }
            })
        }
    }
    //endregion

}
