package com.sohu.qyx.room.data

/**
 * 歌单列表
 */
data class MusicSheetList(
    val playlists: List<MusicSheet>,
    val total: Int
)
