/*
 * Anchor record parsed from server data: cover defaults to an empty string, and seats may be null.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class Anchor(
    val cover: String = "",
    val hot: Int,
    val luckyId: String,
    val rec: String,
    val rid: String,
    val seats: List<Seat>?,
    val status: Int,
    val title: String,
    val type: Int,
    val uid: String
)
