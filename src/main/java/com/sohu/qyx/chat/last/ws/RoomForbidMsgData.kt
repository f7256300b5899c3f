package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

/**
 * Keep preserves these field names. Here roomId is an Int, not Restriction's nullable String.
 */
@Keep
data class RoomForbidMsgData(
    val chan: String,// 频道
    val endTime: Long,// 禁言结束时间
    val reason: String,// 原因
    val roomId: Int,// 房间ID
    val startTime: Long, // 开始时间
    val roomTitle: String,// 房间标题
    val content: String,
)
