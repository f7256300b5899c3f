/*
 * Wraps a single code, and Serializable lets it pass through Java serialization.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Right(
    val code: Int
) : Serializable
