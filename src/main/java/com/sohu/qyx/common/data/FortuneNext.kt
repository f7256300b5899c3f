/*
 * Same fields as FortuneCur but a distinct type, so values aren't interchangeable.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class FortuneNext(
    val fortune: Int,
    val level: Int,
    val name: String
)
