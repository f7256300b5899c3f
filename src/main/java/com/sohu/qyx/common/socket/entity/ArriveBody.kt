/*
 * @Keep data holder for one message and its sender's uid, avatar and nickname; content is its only
 * nullable field, so it may be absent.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class ArriveBody(
    var msgId: Long,
    var offlineId: Long,
    var uid: String,
    var avatar: String,
    var nickname: String,
    var msgType: Int,
    var content: String?,
    var sendTime: Long,
    var avatarBorder: Int
)
