/*
 * Describes one song with its album art sizes, singer, duration and rights, all fixed at
 * construction.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Java serialization writes every field, so it fails unless the Right value is Serializable too.
 */
@Keep
data class Song(
    val albumImg: String,
    val albumImgMedium: String,
    val albumImgMini: String,
    val albumImgSmall: String,
    val albumName: String,
    val duration: Int,
    val isOriginal: Int,
    val right: Right,
    val singerImg: String,
    val singerName: String,
    val songExtraId: String,
    val songId: String,
    val songName: String
) : Serializable
