/*
 * Event entry with id, name, link url and a pic that may be null.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class Event(
    val id: Int,
    val name: String,
    val pic: String?,
    val url: String
)
