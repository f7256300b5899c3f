/*
 * One audience member's profile fields; only avatarBorder is mutable, and it defaults to -1.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class Audience(
    val uid: String,
    val age: Int,
    val sex: Int,
    val nickname: String,
    val avatar: String,
    val ifAdmin: Int,
    val fortuneLevel: Int,
    val charmLevel: Int,
    var avatarBorder: Int = -1
)
