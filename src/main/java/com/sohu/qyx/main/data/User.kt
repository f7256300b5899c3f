/*
 * Holds a user's nine profile fields as strings and integers; @Keep keeps the class through code
 * shrinking.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class User(
    val age: Int,
    val avatar: String,
    val level: Int,
    val nickname: String,
    val rid: String,
    val sex: Int,
    val status: Int,
    val uid: String,
    val avatarBorder: Int
) {
    /**
     * Prints all nine fields in declaration order, in the same name=value form a data class
     * generates.
     */
    override fun toString(): String {
        return "User(age=$age, avatar=$avatar, level=$level, nickname=$nickname" +
                ", rid=$rid, sex=$sex, status=$status, uid=$uid, avatarBorder=$avatarBorder)"
    }
}
