/*
 * Limits an edit field to mMax characters by trimming each insertion to the room left, with a
 * toast when none remains, plus helpers for remaining room and truncation.
 */
package com.sohu.qyx.common.socket.utils

import android.text.InputFilter
import android.text.Spanned
import com.sohu.qyx.common.util.ToastUtils

class MessageInputLengthFilter(max: Int) : InputFilter {
    private val mMax: Int = max

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Room left once the replaced range is removed; e.g. max 10, dest length 8, replacing 2
        // chars gives 10 - 6 = 4.
        val keep = mMax - (dest.length - (dend - dstart))
        return if (keep <= 0) {
            // Returning an empty string rejects the whole insertion.
            ToastUtils.showMessage("字数超过限制啦~")
            ""
        } else if (keep >= end - start) {
            null // keep original
        } else {
            // Keeps only the first keep inserted chars; e.g. start 0, end 6, keep 4 yields
            // source[0, 4).
            val keepEnd = start + keep
            val len = source.length
            for (i in 0 until len) {
                if (keepEnd <= i) {
                    return source.subSequence(start, i)
                }
            }
            source.subSequence(start, keepEnd)
        }
    }

    companion object {
        fun filterCharNumberLast(s: CharSequence, maxLength: Int): Int {
            // Negative when s is already longer than maxLength.
            return maxLength - s.length
        }

        @JvmStatic
        fun ifLeftSpaceEnough(s: CharSequence, maxLength: Int, text: String): Boolean {
            return maxLength - s.length >= text.length
        }

        fun subChar(s: CharSequence, maxLength: Int): CharSequence {
            return if (s.length > maxLength) s.subSequence(0, maxLength) else s
        }
    }
}
