/*
 * Keeps the account field's clear icon and the login button's enabled state in step with the
 * account text.
 */
package com.sohu.qyx.user.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.sohu.qyx.user.databinding.UserActivityAccountLoginBinding

class AccountTextWatcher(
    private val binding: UserActivityAccountLoginBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        binding.ivAccountClear.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        // Login is enabled only when both fields are non-empty; PasswordTextWatcher applies the
        // same rule from the password side.
        binding.btnLogin.isEnabled = s.isNotEmpty() && !binding.etPassword.text.isNullOrEmpty()
    }

}
