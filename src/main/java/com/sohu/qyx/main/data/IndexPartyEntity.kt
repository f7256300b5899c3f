/*
 * One page of party anchors with page number, page size and total count.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class IndexPartyEntity(
    val anchors: List<Anchor>,
    val page: Int,
    val size: Int,
    val total: Int
)
