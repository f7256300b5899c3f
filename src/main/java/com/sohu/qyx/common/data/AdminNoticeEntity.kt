/*
 * Kept admin notice model with content, reason, type and a Long start/end window.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class AdminNoticeEntity(
    val content: String,
    val endTime: Long,
    val reason: String,
    val startTime: Long,
    val type: Int
)
