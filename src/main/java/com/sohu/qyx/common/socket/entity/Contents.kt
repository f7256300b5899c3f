/*
 * @Keep message record; id is its only var, so it alone can be reassigned after creation, and
 * content may be null.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class Contents(
    val uid: String,
    val toUid: String,
    val content: String?,
    val msgType: Int,
    var id: Long,
    val sendTime: Long,
    val readStatus: Int,
    val auditStatus: Int
)
