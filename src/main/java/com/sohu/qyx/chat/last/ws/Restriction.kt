/*
 * Message data with ids, start and end times and titles; res defaults to 1, and only msgType can
 * be reassigned.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class Restriction(
    var msgType: Int,
    val roomId:String?,
    val uid: String?,
    val startTime: Long,
    val endTime: Long,
    val type: Int,
    val res: Int = 1,
    val roomTitle:String?,
    val title:String?
)
