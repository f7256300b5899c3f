/*
 * Binds a phone number to finish either an account/password login or a third-party open-platform
 * login. The two companion start functions put the credentials and a loginType into intent extras,
 * and lazy properties read them back. initView wires the input fields, a send-code button that
 * runs a 60-second countdown coroutine kept in heartbeatJob, and a bind button that chooses a view
 * model login call by loginType. showError shows messages that hide themselves, and onDestroy
 * cancels any running countdown.
 */
package com.sohu.qyx.user.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.afterTextChange
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.isTrimEmpty
import com.sohu.qyx.common.ext.view.textStringTrim
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.databinding.UserLayoutMobileLoginBinding
import com.sohu.qyx.user.viewmodel.LoginViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import com.sohu.qyx.common.util.StringUtils

/**
 * 手机号绑定界面
 */
class BindPhoneActivity : BaseActivity<LoginViewModel, UserLayoutMobileLoginBinding>() {
    companion object {
        const val LOGIN_TYPE_ACCOUNT = 0
        const val LOGIN_TYPE_OPEN = 1

        fun startWithAccount(context: Context, acc: String, pwd: String) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("acc", acc)
            intent.putExtra("pwd", pwd)
            intent.putExtra("loginType", LOGIN_TYPE_ACCOUNT)
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startWithOpenId(
            context: Context,
            openKey: String,
            openId: String,
            userId: String,
            accesstoken: String,
            platform: String
        ) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("openKey", openKey)
            intent.putExtra("openId", openId)
            intent.putExtra("userId", userId)
            intent.putExtra("accesstoken", accesstoken)
            intent.putExtra("platform", platform)
            intent.putExtra("loginType", LOGIN_TYPE_OPEN)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the running countdown so that a new countdown or onDestroy can cancel it.
     */
    private var heartbeatJob: Job? = null

    /**
     * A missing loginType falls back to the account flow, and missing string extras fall back to
     * an empty string.
     */
    private val loginType by lazy { intent.getIntExtra("loginType", LOGIN_TYPE_ACCOUNT) }
    private val acc by lazy { intent?.getStringExtra("acc") ?: "" }
    private val password by lazy { intent?.getStringExtra("pwd") ?: "" }
    private val openKey by lazy { intent?.getStringExtra("openKey") ?: "" }
    private val openId by lazy { intent?.getStringExtra("openId") ?: "" }
    private val userId by lazy { intent?.getStringExtra("userId") ?: "" }
    private val accessToken by lazy { intent?.getStringExtra("accesstoken") ?: "" }
    private val platform by lazy { intent?.getStringExtra("platform") ?: "" }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {
            //手机号输入监听
            etMobile.afterTextChange {
                ivMobileClear.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                // This listener and the one on etMobileCode apply the same rule, so whichever
                // field changed last decides. The bind button is enabled only when both fields
                // have text.
                btnMobileLogin.isEnabled = it.isNotEmpty() && !etMobileCode.isTrimEmpty()
            }
            ivMobileClear.setOnClickListener {
                etMobile.setText("")
            }
            //刷新图形验证码
            tvVerific.setOnClickListener {
                mViewModel.refreshImageVCode(it.context)
            }


            //验证码输入监听
            etMobileCode.afterTextChange {
                btnMobileLogin.isEnabled = it.isNotEmpty() && !etMobile.isTrimEmpty()
            }
            //获取验证码
            tvGainCode.setOnClickListener {
                val phone = etMobile.textStringTrim()
                // Checks run in this order: an empty phone, then an invalid phone format. Either
                // failure shows an error and leaves the button enabled.
                if (phone.isEmpty()) {
                    showError("请输入手机号")
                    return@setOnClickListener
                }
                if (!StringUtils.checkMobileIsValid(phone)) {
                    showError("手机号格式错误")
                    return@setOnClickListener
                }
                // Disabled before the request so the code can't be requested twice while the call
                // is pending. It is re-enabled on failure or when the countdown ends.
                it.isEnabled = false

                // The trimmed image verification code is sent along with the phone number.
                mViewModel.getVCode(
                    it.context,
                    phone,
                    false,
                    etVerificationCode.textStringTrim()
                ) { result, msg ->
                    if (result) {
                        val button = it as TextView
                        // Countdown trace: the label starts at 60s, and each of the 60 one-second
                        // ticks drops count by one. After 1 s it shows 59s. At count 0, after 60
                        // s, the button is re-enabled and its label reset.
                        var count = 60
                        button.text = "重新获取${count}s"
                        // Cancels any earlier countdown so two jobs never update the same label.
                        heartbeatJob?.cancel()
                        heartbeatJob = taskLaunch {
                            repeat(count) {
                                delay(1000)
                                // The delay runs in taskLaunch's context, while count and the view
                                // updates are switched to the main thread.
                                withContext(Dispatchers.Main) {
                                    count--
                                    tvGainCode.text = "重新获取${count}s"
                                    if (count <= 0) {
                                        button.isEnabled = true
                                        button.text = "获取验证码"
                                    }
                                }
                            }
                        }
                    } else {
                        it.isEnabled = true
                        showError(msg)
                    }
                }
            }

            // The mobile-login layout is reused here, so its button is relabelled for binding.
            btnMobileLogin.text = "绑定手机"

            //绑定手机号
            btnMobileLogin.clickNoRepeat {
                // The account flow sends the stored acc and password plus the image code, phone
                // and SMS code. The open flow sends the stored open-platform fields plus the phone
                // and code. Any other loginType does nothing.
                when (loginType) {
                    LOGIN_TYPE_ACCOUNT -> {
                        mViewModel.loginByPwd(
                            it.context,
                            acc,
                            password,
                            etVerificationCode.textStringTrim(),
                            etMobile.textStringTrim(),
                            etMobileCode.textStringTrim()
                        )
                    }
                    LOGIN_TYPE_OPEN -> {
                        mViewModel.loginByThirdPlatform(
                            openKey, openId, userId, platform, accessToken,
                            etMobile.textStringTrim(),
                            etMobileCode.textStringTrim()
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates views after the screen is destroyed.
        heartbeatJob?.cancel()
    }

    /**
     * Kept as one instance so removeCallbacks can find and drop an earlier pending hide.
     */
    private val hideErrorTask = Runnable {
        mViewBind.tvLoginError.visibility = View.GONE
    }

    private fun showError(errMsg: String?) {
        mViewBind.tvLoginError.apply {
            text = errMsg
            visibility = View.VISIBLE
            // Drops the pending hide before reposting, so each new error stays a full 3000 ms. For
            // example, errors at 0 s and 2 s hide at 5 s, not 3 s.
            removeCallbacks(hideErrorTask)
            postDelayed(hideErrorTask, 3000L)
        }
    }
}
