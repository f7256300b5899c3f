/*
 * Pairs a user id with a sig string, and @Keep shields it from shrinking.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class Play(
    val sig: String,
    val userId: String
)
