/*
 * Holds one prop type tab: its type code, its name and an integer active value.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class PropTypeTabEntity(
    val propType: Int,
    val name: String,
    val active: Int
)
