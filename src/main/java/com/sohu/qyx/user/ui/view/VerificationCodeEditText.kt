/*
 * A numeric field that LengthFilter caps at figures characters. After each edit, the watcher calls
 * onInputChanged, and it also calls onInputComplete whenever the text is exactly figures long.
 * Edits made before a listener is set are not reported.
 */
package com.sohu.qyx.user.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A digit code field of [figures] digits: every edit is reported, and a full code once more as complete.
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnInputTextListener {
        fun onInputChanged(text: CharSequence)
        fun onInputComplete(text: CharSequence)
    }

    /**
     * With 4, typing "1234" fires onInputChanged and then onInputComplete. Replacing one digit of
     * a full code fires both again.
     */
    private val figures = 4
    private var listener: OnInputTextListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning filters replaces any filters set in XML.
        filters = arrayOf(InputFilter.LengthFilter(figures))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                listener?.onInputChanged(s)
                if (s.length == figures) listener?.onInputComplete(s)
            }
        })
    }

    fun setOnInputTextListener(listener: OnInputTextListener) {
        this.listener = listener
    }
}
