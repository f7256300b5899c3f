/*
 * @Keep data class pairing a non-null op string with msgId and offlineId, so its fields survive
 * shrinking.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class AnswerBody(var op: String, var msgId: Long, var offlineId: Long)
