/*
 * Activity index payload: anchor and event lists plus a total count.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class IndexActivityEntity(
    val anchors: List<Anchor>,
    val events: List<Event>,
    val total: Int
)
