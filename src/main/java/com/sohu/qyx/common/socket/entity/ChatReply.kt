/*
 * @Keep reply holder; seq defaults to 0, message may be null, and data is untyped (Any?), so
 * readers must cast it.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class ChatReply(var seq: Int = 0, var status: Int, var message: String?, var data: Any?)
