/*
 * Holds lyric text together with an Int offset, both read-only.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class KrcData(
    val lyric: String,
    val offset: Int
)
