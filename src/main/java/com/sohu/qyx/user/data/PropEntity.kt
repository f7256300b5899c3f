/*
 * Holds one prop with its image, type, count and remaining-time strings; status and desc are var,
 * so they can change after construction. Serializable lets it go through Java serialization, for
 * example into a Bundle.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PropEntity(
    val name: String,
    val attach: String,
    val background: String,
    val category: Int,
    val expireTime: String,
    val id: Int,
    val img: String,
    val num: Int,
    val propId: Int,
    val propType: Int,
    val remaining: Int,
    val remainingTime: String,
    var status: Int,
    var desc: String
) : Serializable
