package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * 成员列表项
 */
@Keep
data class Member(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val startTime: Long,
    val endTime: Long,
    val sex: Int,
    val fortuneLevel: Int,
    val charmLevel: Int,
    val age: Int,
    val adminUid: String,
    val adminNickname: String,
    var avatarBorder:Int=-1,
)
