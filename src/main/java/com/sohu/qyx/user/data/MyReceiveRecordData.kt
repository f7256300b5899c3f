/*
 * A list of received-record entries with an isNext flag, like ConsumptionRecordData.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class MyReceiveRecordData(
    val isNext: Boolean,
    val list: List<MyReceiveRecordEntity>

)
