/*
 * Holds a room's settings in mutable fields, which can be changed in place; bgOption defaults to
 * an empty list.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class RoomPreSetting(
    var cover: String?,
    var noticeContent: String?,
    var seatType: Int,
    var background: String?,
    var unAuditCover: Int,
    var title: String,
    var roomId: Int,
    var roomType: Int,
    var notice: String,
    var bgOption: List<String> = listOf(),
)
