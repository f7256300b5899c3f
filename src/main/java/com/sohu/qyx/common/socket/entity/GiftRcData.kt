/*
 * Holds a gift name and id, a user name and an amount, plus the other party's id and name, which
 * may be null.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class GiftRcData(
    var giftName: String,
    var userName: String,
    var giftId: String,
    // 对方id
    var tUserId: String?,
    // 对方名
    var tUserName: String?,
    var amount: Int
)
