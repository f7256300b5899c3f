package com.sohu.qyx.room.data.giftAnimData

import androidx.annotation.Keep

/**
 * One small-gift line shown by RewardLayout: the same sender, gift and receiver add up as a combo,
 * shown for stayTime ms after the last one.
 */
@Keep
data class SendGiftBean(
    val userId: String,
    val giftId: Int,
    val userName: String,
    val toUserName: String,
    val giftName: String,
    val giftImg: String,
    val avatar: String,
    var giftCount: Int,
    val stayTime: Int
)
