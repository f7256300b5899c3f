/*
 * Reads a TextView's text as a plain String, trimmed or not, and turns its text changes into one
 * callback.
 */
package com.sohu.qyx.common.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.textString(): String = text.toString()

fun TextView.textStringTrim(): String = textString().trim()

/**
 * Text made only of whitespace counts as empty.
 */
fun TextView.isTrimEmpty(): Boolean = textStringTrim().isEmpty()

/** Calls action with the whole text after every change. */
fun TextView.afterTextChange(action: (String) -> Unit) {
    // Each call adds a new watcher, so two calls run both actions on every change.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            action(s.toString())
        }
    })
}
