package com.sohu.qyx.common.ext.util

/**
 * Cuts a nickname longer than length characters to its first length characters plus "...",
 * e.g. "abcdefghij".subNickName(8) is "abcdefgh...". Null gives "".
 */
fun String?.subNickName(length: Int): String {
    if (this == null) return ""
    return if (this.length > length) substring(0, length) + "..." else this
}
