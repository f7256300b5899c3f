/*
 * Room row for one chat message, keyed by a caller-supplied msgId, with nullable user fields and
 * integer type, status and audit codes.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "msgChat")
data class MsgChatBody(
    @PrimaryKey(autoGenerate = false)
    var msgId: Long,
    var offlineId: Long,
    var uid: String?,
    var toUid: String?,
    var seq: Long,
    var nickname: String?,
    var avatar: String?,
    var msgType: Int,
    var itemType: Int,
    var status: Int,
    var content: String?,
    var sendTime: Long,
    var avatarBorder: Int,
    var auditStatus: Int,
) {
    /**
     * Room ignores this no-argument constructor; it fills zeros and empty strings, except
     * avatarBorder, which starts at -1.
     */
    @Ignore
    constructor() : this(0L, 0L, "", "", 0L, "", "", 0, 0, 0, "", 0L, -1, 0)
}
