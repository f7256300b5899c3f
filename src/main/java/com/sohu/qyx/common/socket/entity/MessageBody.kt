/*
 * A plain class rather than a data class, so instances compare by identity; msgType defaults to 0
 * and both target-user fields default to null.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
class MessageBody(
    var uid: String?, //发送给谁
    var rid: Int, //发送给哪个房间
    var content: String?,
    var msgType: Int = 0,
    var tuserName : String? = null,
    var tuserId : String? = null
)
