/*
 * Pairs a prop id and propType with a status that stays mutable after construction.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class PropEntityStatus(
    val id: Int,
    var status: Int,
    val propType: Int
)
