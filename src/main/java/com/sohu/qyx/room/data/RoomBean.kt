/*
 * Describes one chat room. Only cover, title and familyId have defaults, so every other field must
 * be supplied when it is built; familyId may also be null.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class RoomBean(
    val background: String,
    val cover: String = "",//封面
    val title: String = "",
    val roomId: Int,
    val luckyId: String,
    //房主
    val host: String,
    val roomType: Int,
    /**
     * 是否开启公告，true开启
     */
    val notice: String,
    /**
     * 聊天室公告内容
     */
    val noticeContent: String,
    /**
     * 所属家族ID
     */
    val familyId: String? = ""
)
