package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * 用户连麦操作
 * @param tencentToken 腾讯云房间token
 * @param seatNo 连麦马甲位
 * @param opType 操作类型
 */
@Keep
data class LinkOp(
    var opType: Int = 0,
    val opId:Long = 0L,
    var seatNo: Int = 0,

    val tencentToken: String? = ""
)
