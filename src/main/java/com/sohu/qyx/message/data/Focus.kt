/*
 * A profile record like FocusFans with an added rid; here isFocus is val, so it cannot be
 * reassigned.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class Focus(
    val age: Int,
    val avatar: String,
    val charmLevel: Int,
    val fortuneLevel: Int,
    val isFocus: Int,
    val luckyId: String,
    val nickname: String,
    val rid: String,
    val sex: Int,
    val uid: String
)
