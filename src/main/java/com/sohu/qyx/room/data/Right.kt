package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class Right(
    val code: Int
)
