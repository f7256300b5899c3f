/*
 * Runs the account/password login screen. It wires the inputs and buttons to LoginViewModel and
 * renders what the view model publishes. Error messages open a shared CustomDialog, whose right
 * button confirms cancellation through CancelViewModel and then completes login. Captcha bitmaps
 * reveal the code field and paint the image onto the code button. The two text watchers enable the
 * login button, and a posted runnable hides the timed error label.
 */
package com.sohu.qyx.user.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityAccountLoginBinding
import com.sohu.qyx.user.viewmodel.CancelViewModel
import com.sohu.qyx.user.viewmodel.LoginViewModel

/**
 * 通用账号登录页面
 */
class AccountLoginActivity : BaseActivity<LoginViewModel, UserActivityAccountLoginBinding>() {

    /**
     * One stored instance, so removeCallbacks cancels exactly the pending hide that showLoginError
     * posted.
     */
    private val hideErrorRunnable = Runnable { hideLoginError() }

    private val cancelViewModel by viewModels<CancelViewModel> ()
    /**
     * Created on the first error message and reused after that; its text is set per message in
     * showHintDialog. It cannot be cancelled, so only its two buttons act on it.
     */
    val dialog: CustomDialog by lazy {
        CustomDialog(this, "",  R.string.user_close, R.string.user_cancel_lation).apply {
            setCancelable(false)
            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onRightClickListener() {
                    // Without passport info from the view model the right button does nothing;
                    // with it, a confirmed cancellation finishes the login.
                    val passportInfo = mViewModel.passportInfo ?: return
                    cancelViewModel.confirmCancel(
                        passportInfo.userid,
                        passportInfo.apptoken
                    ) { mViewModel.onLoginSucceeded() }
                }

                override fun onLeftClickListener() {
                    // The left button only closes the dialog and leaves the login state unchanged.
                    this@apply.disMiss()
                }

            })
        }
    }

    override fun createObserver() {
        mViewModel.errorMessage.observe(this, this::showHintDialog)
        mViewModel.imageVCode.observe(this, this::showCaptcha)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val viewBinding = mViewBind

        viewBinding.ivBack.setOnClickListener(this::onCloseClick)

        //账号输入框
        viewBinding.etAccount.addTextChangedListener(AccountTextWatcher(viewBinding))

        viewBinding.ivAccountClear.setOnClickListener(this::clearAccount)

        viewBinding.tvVerific.setOnClickListener(this::requestVerificationCode)

        //密码输入框
        viewBinding.etPassword.apply {
            // Assigning filters replaces any filters set in the layout, so the 50-character cap is
            // the only filter.
            filters = arrayOf(PasswordLengthFilter())
            addTextChangedListener(PasswordTextWatcher(viewBinding))
        }

        //忘记密码
        viewBinding.tvForgetPassword.clickNoRepeat {
            mViewModel.openForgetPassword(this)
        }


        //登录按钮
        viewBinding.btnLogin.clickNoRepeat(block = LoginClickListener(viewBinding, this))
        //跳过
        viewBinding.ivSkip.clickNoRepeat {
            mViewModel.finishLoginAndGoMain()
        }

    }

    override fun onDestroy() {
        // Drops a pending hide so the runnable cannot run after the activity is destroyed.
        mViewBind.tvLoginError.removeCallbacks(hideErrorRunnable)
        super.onDestroy()
    }

    private fun showLoginError(message: String) {
        val tvLoginError = mViewBind.tvLoginError
        tvLoginError.text = message
        tvLoginError.visibility = View.VISIBLE
        tvLoginError.removeCallbacks(hideErrorRunnable)
        // Each new message restarts the 3000 ms timer, so the label stays visible for 3 s after
        // the latest message.
        tvLoginError.postDelayed(hideErrorRunnable, 3000)
    }

    private fun hideLoginError(): Unit = with(mViewBind.tvLoginError) {
        visibility = View.GONE
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun clearAccount(view: View) {
        mViewBind.etAccount.setText("")
    }

    private fun requestVerificationCode(view: View) {
        // The new image arrives through imageVCode, which createObserver routes to showCaptcha.
        mViewModel.refreshImageVCode(view.context)
    }

}

/**
 * Null messages are ignored; each non-null one reuses the same dialog with new hint text.
 */
private fun AccountLoginActivity.showHintDialog(it: String?): Unit = it?.let { reason ->
    with(dialog) {
        setHintMessage(reason)
        show()
    }
} ?: Unit

/**
 * Null bitmaps are ignored. The text is cleared so only the image shows, and each later bitmap
 * replaces the background.
 */
private fun AccountLoginActivity.showCaptcha(bitmap: Bitmap?) {
    if (bitmap == null) {
        return
    }
    val binding = mViewBind

    binding.etVerificationCode.visibility = View.VISIBLE
    binding.tvVerific.apply {
        visibility = View.VISIBLE
        text = ""
        background = BitmapDrawable(resources, bitmap)
    }
}
