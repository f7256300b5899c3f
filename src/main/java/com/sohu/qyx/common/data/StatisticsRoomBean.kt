/*
 * Four String fields default to empty, so any of them may be left out when constructing.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class StatisticsRoomBean(
    val rid: String = "",
    val ruid: String = "",
    val rfid: String = "",
    val rtype: String = ""
)
