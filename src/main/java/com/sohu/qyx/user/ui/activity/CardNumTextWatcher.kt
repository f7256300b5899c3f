/*
 * Attached to the card-number field, it re-evaluates the commit button after each edit: the button
 * is enabled only when the activity reports every form field as non-blank.
 */
package com.sohu.qyx.user.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.sohu.qyx.user.databinding.UserAcitvityAuthBinding

class CardNumTextWatcher(val binding: UserAcitvityAuthBinding, val activity: UserAuthActivity) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        binding.commitBtn.isEnabled = activity.isFormFilled(activity)
    }

}
