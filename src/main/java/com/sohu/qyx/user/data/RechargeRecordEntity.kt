/*
 * Holds one recharge record: integer coin and rmb amounts with a Long creation time.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class RechargeRecordEntity(
    val coin: Int,
    val createTime: Long,
    val rmb: Int
)
