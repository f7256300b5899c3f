package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class Animate(
    val svga: String
)
