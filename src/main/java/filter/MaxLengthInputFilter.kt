package filter

import android.text.InputFilter

/**
 * Caps the text at maxLength characters; the companion measures text the same way for the
 * remaining-count label and the smiley panel.
 */
class MaxLengthInputFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {
    companion object {
        /**
         * The length counted against maxLength, never more than maxLength.
         */
        @JvmStatic
        fun calculateLength(s: CharSequence, maxLength: Int): Int = minOf(s.length, maxLength)

        /**
         * Whether [insert] still fits after [text].
         */
        @JvmStatic
        fun canInsert(text: CharSequence, maxLength: Int, insert: String): Boolean =
            text.length + insert.length <= maxLength
    }
}
