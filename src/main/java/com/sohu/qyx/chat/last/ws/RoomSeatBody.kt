/*
 * Seat message for a room, naming acting and target users; op and opId default to 0, res to 1, and
 * info may be null.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class RoomSeatBody(
    val msgType: Int,// 消息类型
    val roomId: Int,// 房间ID
    val seatNo: Int, // 麦位号
    val uid: String,// 操作者
    val toUid: String?,// 被操作之人
    val op: Int = 0,
    val opId: Long = 0,
    val res: Int = 1,// 响应码
    val tencentToken: String?,
    val info: SeatInfo?,

    )
