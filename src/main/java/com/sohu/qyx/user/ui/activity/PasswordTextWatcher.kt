/*
 * Enables the login button only when both the password and the account are non-empty, re-checking
 * after each password edit.
 */
package com.sohu.qyx.user.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.sohu.qyx.user.databinding.UserActivityAccountLoginBinding

class PasswordTextWatcher(
    private val binding: UserActivityAccountLoginBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // A null editable leaves the button state unchanged.
        s ?: return
        binding.btnLogin.isEnabled = s.isNotEmpty() && !binding.etAccount.text.isNullOrEmpty()
    }

}
