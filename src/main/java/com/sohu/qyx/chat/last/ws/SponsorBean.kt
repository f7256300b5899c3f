/*
 * Holds a room's sponsor user details; avatarBorder defaults to -1.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class SponsorBean(
        val roomId: Long,
        var uid: String?,
        var nickname: String?,
        var avatar: String?,
        val avatarBorder: Int? = -1)
