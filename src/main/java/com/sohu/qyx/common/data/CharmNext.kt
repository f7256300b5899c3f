/*
 * Immutable charm, level and name triple, field-for-field identical to CharmCur.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class CharmNext(
    val charm: Int,
    val level: Int,
    val name: String
)
