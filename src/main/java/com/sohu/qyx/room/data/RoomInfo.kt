/*
 * Bundles Play and the room with nullable chat, title and stream data; only title is var, so it
 * can be reassigned.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep
import com.sohu.qyx.chat.last.ws.SponsorBean

@Keep
data class RoomInfo(
    //我的用户详情
    val play: Play,
    //当前聊天室房主信息
    val chat : ChatBean?,
    //房主信息
    var title: SponsorBean?,
    //聊天室信息
    val room: RoomBean,
    //推流地址
    val stream: StreamBean?

)
