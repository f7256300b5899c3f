/*
 * Kept model for the current anchor level: bean, level and name.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class AnchorCur(
    val bean: Int,
    val level: Int,
    val name: String
)
