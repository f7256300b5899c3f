/*
 * Wraps a single Playlist value in a read-only data class.
 */
package com.sohu.qyx.room.data

data class CreatMusicSheetData(val playlist: Playlist)
