/*
 * Immutable triple of charm amount, level number and level name.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class CharmCur(
    val charm: Int,
    val level: Int,
    val name: String
)
