/*
 * @Keep data holder naming one message by its msgId and offlineId, both non-null Longs.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class AuditDel(
    var msgId: Long,
    var offlineId: Long
)
