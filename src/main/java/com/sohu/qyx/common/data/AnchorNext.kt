/*
 * Kept model for the next anchor level, with the same fields as AnchorCur.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class AnchorNext(
    val bean: Int,
    val level: Int,
    val name: String
)
