/*
 * Immutable user record with avatar, three levels, nickname, admin flag and uid, kept by @Keep.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class User(
    val avatar: String,
    val charmLevel: Int,
    val fortuneLevel: Int,
    val anchorLevel: Int,
    val nickname: String,
    val ifAdmin: Int,
    val uid: String
)
