/*
 * A profile record used by both fansList and focusList; only isFocus is var, so it can be updated
 * in place.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class FocusFans(
    val age: Int,
    val avatar: String,
    val charmLevel: Int,
    val fortuneLevel: Int,
    var isFocus: Int,
    val luckyId: String,
    val nickname: String,
    val sex: Int,
    val uid: String
)
