/*
 * Mutable data holder for one seat: who sits in it, its seat number, mute and status codes, and an
 * avatarBorder that defaults to -1.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class Seat(
        var muteStatus: Int = 0,
        var adminMute: Int = 0,
        var seatUid: String="",
        var nickname: String="",
        var avatar: String="",
        var seatNo: Int = 0,
        var sex: Int = 0,
        var seatSeq: String = "",
        var status:Int=0,
        var avatarBorder: Int = -1
)
