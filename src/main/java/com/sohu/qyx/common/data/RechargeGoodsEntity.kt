/*
 * Groups goods and pay-way lists with a rate string and integer rateTimes.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class RechargeGoodsEntity(
    val goods: List<Good>,
    val rate: String,
    val rateTimes: Int,
    val showPayWays: List<ShowPayWay>
)
