/*
 * Gift event payload; svgaKey may be null, while isBigGift and localWebpPath can be reassigned
 * after construction.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class GiftMessage(
    val chan: String,
    val giftId: Int,
    val giftName: String,
    val num: Int,
    val roomId: Int,
    val toUser: ToUser,
    val user: User,
    val svgaKey: SVGAKey?,
    var isBigGift: Boolean,
    var localWebpPath: String?
)
