/*
 * User profile record whose only mutable field, avatarBorder, defaults to -1 when omitted.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class User(val uid: String, val nickname: String, val avatar: String, val sex: Int, val fortuneLevel: Int,
                val age: Int, var avatarBorder: Int = -1)
