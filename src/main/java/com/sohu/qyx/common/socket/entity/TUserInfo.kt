/*
 * Immutable user profile record; uid is a String, as in the other socket entities, while familyId,
 * fid and luckyId are Ints.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class TUserInfo(
    val age: Int,
    val anchorLevel: Int,
    val avatar: String,
    val birthday: String,
    val black: Int,
    val charmLevel: Int,
    val city: String,
    val constellation: String,
    val emotion: String,
    val familyId: Int,
    val familyName: String,
    val fid: Int,
    val forbid: Int,
    val fortuneLevel: Int,
    val height: Int,
    val ifAdmin: Int,
    val isAnchor: Int,
    val kick: Int,
    val luckyId: Int,
    val nickname: String,
    val province: String,
    val sex: Int,
    val signature: String,
    val uid: String,
    val work: String,
    val inRoom: String,
    val ipAddress: String,
    val focus: Int,
    val fans: Int,
    val props: Map<String, Int>
)
