/*
 * Kept, Serializable model holding one svga string.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Animate(
    val svga: String
) : Serializable
