/*
 * A list of consumption records with an isNext flag, kept by @Keep.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class ConsumptionRecordData(
    val isNext: Boolean,
    val list: List<ConsumptionRecordEntity>

)
