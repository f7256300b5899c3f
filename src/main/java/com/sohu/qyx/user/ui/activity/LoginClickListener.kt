/*
 * A function-typed click handler for the login button. It reads the trimmed account, password and
 * captcha code and passes them to the activity view model's loginByPwd.
 */
package com.sohu.qyx.user.ui.activity

import android.view.View
import com.sohu.qyx.common.ext.view.textStringTrim
import com.sohu.qyx.user.databinding.UserActivityAccountLoginBinding

class LoginClickListener(
    private val binding: UserActivityAccountLoginBinding,
    private val activity: AccountLoginActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // This is read even if no captcha has been shown, so it may be empty.
        val verificationCode = binding.etVerificationCode.textStringTrim()
        activity.mViewModel.loginByPwd(
            view.context,
            binding.etAccount.textStringTrim(),
            binding.etPassword.textStringTrim(),
            verificationCode,
            "",
            ""
        )
    }

}
