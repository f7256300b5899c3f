package com.sohu.qyx.room.data

/**
 * One lyric line: when it starts, how long it lasts, and its words.
 */
data class KrcLineInfo(val startTimeMs: Long, val durationMs: Long, val text: String) {
    fun endTimeMs(): Long = startTimeMs + durationMs
}
