/*
 * Carries one history message record; passport, avatar and id are non-null, and @Keep stops code
 * shrinking from renaming or removing the class.
 */
package com.sohu.qyx.common.socket.model

import androidx.annotation.Keep

@Keep
data class MessageHistory(
    val op: String?,
    val chan: String?,
    val ip: String?,
    val content: String?,
    val nickname: String?,
    val passport: String,
    val avatar: String,
    val userNickname: String?,
    val num: Int,
    val rid: String?,
    val uid: String?,
    val wstime: Long?,
    val sendTime: Long?,
    val msgType: Int,
    val id: String
)
