/*
 * One BlockDataEntityItem holds blackUid plus read-only profile fields such as avatar, levels and
 * nickname.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class BlockDataEntityItem(
    val age: Int,
    val avatar: String,
    val blackUid: String,
    val charmLevel: Int,
    val fortuneLevel: Int,
    val nickname: String,
    val sex: Int
)
