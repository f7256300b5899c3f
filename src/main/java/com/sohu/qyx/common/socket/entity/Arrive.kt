/*
 * Same three fields as AnswerBody, but op is nullable, so a parsed value may lack it.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class Arrive(var op: String?, var msgId: Long, var offlineId: Long)
