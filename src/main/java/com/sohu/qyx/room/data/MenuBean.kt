package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * 动作类型
 * @param tag 动作标识
 */
@Keep
data class MenuBean(
    var tag: Int,
    var name:String?=null,
    var drawableRes: Int = 0,
)
