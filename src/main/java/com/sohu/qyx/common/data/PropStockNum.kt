/*
 * Wraps a single Broadcast value under the field name broadcast.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class PropStockNum(
    val broadcast: Broadcast
)
