/*
 * Holds a song's play URLs in three qualities; only songId is required, and other fields default
 * to zero or empty.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * Only singerName and albumImg are var, so they can be set after construction.
 */
@Keep
data class SongData(
    val duration: Int = 0,
    val songId: String,
    val songName: String = "",
    val songUrl: String = "",
    val songUrlHq: String = "",//高清品质
    val songUrlSq: String = "",//无损品质
    val status: Int = 0,
    var singerName: String = "",
    var albumImg: String = ""
)
