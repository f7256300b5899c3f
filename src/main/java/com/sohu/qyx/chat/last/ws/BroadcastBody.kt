/*
 * Immutable data holder for a broadcast message, with sender, text, room, title and type code.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class BroadcastBody(
        val uid: String,
        val nickname: String,
        val msg: String,
        val roomId: Int,
        val title: String,
        val msgType: Int
)
