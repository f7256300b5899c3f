/*
 * Mutable coin and free-count pair; both default to zero when omitted.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class Broadcast(var coin: Int = 0, var freeNum: Int = 0)
