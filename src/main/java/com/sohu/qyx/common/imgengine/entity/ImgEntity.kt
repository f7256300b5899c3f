package com.sohu.qyx.common.imgengine.entity

import androidx.annotation.Keep

/**
 * An uploaded image as the upload server describes it.
 */
@Keep
data class ImgEntity(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
)
