package com.sohu.qyx.common.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the whole text after it is a whole number from min to max, e.g. with
 * "1".."999999" typing a seventh digit or a leading "0" is refused.
 */
class InputFilterMinMax(min: String, max: String) : InputFilter {
    private val min = min.toInt()
    private val max = max.toInt()

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        // Deleting everything is allowed, so the field can be cleared.
        if (result.isEmpty()) return null
        if (result.length > 1 && result[0] == '0') return ""
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
