/*
 * Caps the password field at 50 characters by trimming inserted text to the room that is left.
 */
package com.sohu.qyx.user.ui.activity

import android.text.InputFilter
import android.text.Spanned

class PasswordLengthFilter : InputFilter {

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the room left once the replaced range is removed. For example, replacing 2
        // selected chars of 48 gives 50 - 46 = 4.
        val keep = 50 - (dest.length - (dend - dstart))
        return when {
            // The field is already full, so the insertion is rejected.
            keep <= 0 -> ""
            keep >= end - start -> null // keep original
            else -> source.subSequence(start, (start + keep).also { endAt ->
                val maxLength = source.length
                for (p in 0 until maxLength) {
                    if (endAt <= p) return@filter source.subSequence(start, p)
                }
            })
        }
    }

}
