/*
 * Pairs a coin-number string with its meaning text; both fields are mutable.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class CoinMeanEntity(
    var coinNum: String,
    var meaning: String
)
