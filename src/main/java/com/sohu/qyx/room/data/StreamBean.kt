/*
 * Holds a stream URL string and an integer live value; @Keep preserves its names under code
 * shrinking.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class StreamBean(
    val flvUrl: String,
    val live: Int
)
