/*
 * Room row for one gift, keyed by a caller-supplied id, holding asset strings and two local paths.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Missing local paths become empty strings through both the column defaults and the constructor
 * defaults.
 */
@Keep
@Entity(tableName = "giftEntity")
data class GiftEntity(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val animate: String,
    val icon: String,
    val labelImg: String,
    val previewImg: String,
    @ColumnInfo(name = "localAnimatePath", defaultValue = "")val localAnimatePath: String = "",
    @ColumnInfo(name = "localWebpPath", defaultValue = "")val localWebpPath: String = ""
)
