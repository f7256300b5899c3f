/*
 * Holds one record row with sender nickname, subject, integer amounts and a Long creation time;
 * @Keep stops shrinkers from renaming its fields.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class MyReceiveRecordEntity(
    val bean: Int,
    val createTime: Long,
    val fromNickname: String,
    val num: Int,
    val pea: Int,
    val subject: String
)
