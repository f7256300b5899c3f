/*
 * Immutable banner entry with an id, a name, a picture and a link.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class BannerEntityItem(
    val id: Int,
    val name: String,
    val pic: String,
    val url: String
)
