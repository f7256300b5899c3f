/*
 * Attached to the phone field, which is also filled from the stored mobile number; each change,
 * typed or set in code, re-runs the activity's form check for the commit button.
 */
package com.sohu.qyx.user.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.sohu.qyx.user.databinding.UserAcitvityAuthBinding

class PhotoTextWatcher(val binding: UserAcitvityAuthBinding, val activity: UserAuthActivity) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        binding.commitBtn.isEnabled = activity.isFormFilled(activity)
    }

}
