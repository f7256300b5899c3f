/*
 * Wraps a list of recharge record entries together with an isNext boolean.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class RechargeRecordData(
    val isNext: Boolean,
    val list: List<RechargeRecordEntity>
)
