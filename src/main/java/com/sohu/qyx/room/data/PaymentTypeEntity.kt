/*
 * Holds one payment option as an icon value paired with its name.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class PaymentTypeEntity(
    val icon: Int,
    val name: String
)
