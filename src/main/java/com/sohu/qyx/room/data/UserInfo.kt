package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * 用户信息
 *
 */
@Keep
data class UserInfo(
    // common
    val uid: String,
    val nickname: String,
    val age: Int,
    val avatar: String,
    val luckyId: Long,
    val sex: Int,
    val birthday: String,
    val constellation: String,
    val province: String,
    val city: String,
    val height: Int,
    val work: String,
    val emotion: String,
    val fortuneLevel: Int,
    val charmLevel: Int,
    val isAnchor: Int = 0,
    val anchorLevel: Int = 0,
    val signature: String,
    val fid: Long = 0,
    val familyId: Long = 0,
    val familyName: String,
    var ifAdmin: Int,
    // manager
    var forbid: Int,
    var black: Int,
    var kick: Int,
    var ipAddress: String = "",

    // follow
    var focus: Int,
    var fans: Int,

    var avatarBorder: Int = -1,
    var props: Map<String, Int>,
)
