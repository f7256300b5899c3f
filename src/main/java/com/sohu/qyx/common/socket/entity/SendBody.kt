/*
 * Mutable record of a recipient uid, a type code and nullable content.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class SendBody(var toUid: String, var msgType: Int, var content: String?)
