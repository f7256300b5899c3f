/*
 * Holds a user's profile as a data class; every field is read-only except nickname, sex and
 * signature, which can be reassigned.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class UserInfoEntity(
    val avatar: String,
    val birthday: String,
    val charmCount: Int,
    val charmLv: Int,
    val charmLvTotal: Int,
    val city: String,
    val emotion: Int,
    val fortuneCount: Int,
    val fortuneLv: Int,
    val fortuneLvTotal: Int,
    val height: Int,
    val isRealName: Boolean,
    val mobile: String,
    var nickname: String,
    val nicknameLimit: Int,
    val province: String,
    var sex: Int,
    var signature: String,
    val uid: String,
    val unId: Int,
    val work: Int,
    val sexStatus:Int,
    val avatarStatus:Int
)
