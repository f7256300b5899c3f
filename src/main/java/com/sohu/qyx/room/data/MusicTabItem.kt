package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * Music Tab
 */
@Keep
data class MusicTabItem(
    val playlistId: String,
    val subject: String
)
