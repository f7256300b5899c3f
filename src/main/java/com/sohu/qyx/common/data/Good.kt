/*
 * Pairs an amount with a coin value; @Keep preserves its names under shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class Good(
    val amount: Int,
    val coin: Int
)
