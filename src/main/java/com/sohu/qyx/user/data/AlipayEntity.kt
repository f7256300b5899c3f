/*
 * Pairs an order id with a result string; @Keep prevents renaming.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class AlipayEntity(
    val order_id: String,
    val result: String
)
