/*
 * Describes one playlist, with ids and timestamps stored as strings and total as an Int.
 */
package com.sohu.qyx.room.data

data class Playlist(
    val createTime: String,
    val pic: String,
    val playlistExtraId: String,
    val playlistId: String,
    val playlistName: String,
    val total: Int,
    val updateTime: String
)
