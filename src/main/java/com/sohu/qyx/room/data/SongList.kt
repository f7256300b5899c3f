/*
 * Pairs a list of Song items with a separate integer total.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class SongList(
    val songs: List<Song>,
    val total: Int
)
