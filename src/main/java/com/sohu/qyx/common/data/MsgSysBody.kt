/*
 * Immutable Room row for one system notice, keyed by a caller-supplied id, with its read status
 * and publish time.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "msgSys")
data class MsgSysBody(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val title: String,
    val content: String,
    val readStatus: Int,
    val publishTime: Long,
)
