/*
 * Serializable holder for a playlist name, its song list and an Int count.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ImportMusicData (
    val count: Int,
    val playlistName: String,
    val songs: List<Song>,
) : Serializable
