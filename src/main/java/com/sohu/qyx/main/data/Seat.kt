/*
 * Describes one seat by id and number, with optional avatar and uid strings.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class Seat(
    val avatar: String = "",
    val id: Int,
    val no: Int,
    val uid: String = ""
)
