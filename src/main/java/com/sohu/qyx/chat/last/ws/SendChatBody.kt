/*
 * Mutable body for one outgoing chat message, optionally naming a target user.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
class SendChatBody (
    var uid: String?,
    var rid: Int,
    var content: String?, //文本内容
    var msgType: Int,
    var tuserName: String?,
    var tuserId: String?
)
