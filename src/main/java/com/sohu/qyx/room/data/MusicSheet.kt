package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * 歌单类别头信息
 */
@Keep
data class MusicSheet(
    val createTime: String,

    val pic: String?,
    val playlistExtraId: String,
    val playlistId: String,
    val playlistName: String,
    val total: Int,
    val updateTime: String
)
