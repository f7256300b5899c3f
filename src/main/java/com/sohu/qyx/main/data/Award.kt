/*
 * Award record holding an image address and a display name.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class Award(
    val img: String,
    val name: String
)
