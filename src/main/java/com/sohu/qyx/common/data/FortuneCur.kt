/*
 * Immutable current fortune record; @Keep preserves it through code shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class FortuneCur(
    val fortune: Int,
    val level: Int,
    val name: String
)
