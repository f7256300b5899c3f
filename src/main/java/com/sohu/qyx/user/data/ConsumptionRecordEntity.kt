/*
 * One consumption entry: coin, count, subject, recipient nickname, type, act, creation time.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class ConsumptionRecordEntity(
    val coin: Int,
    val createTime: Long,
    val num: Int,
    val subject: String,
    val toNickname: String,
    val type: Int,
    val act: Int
)
