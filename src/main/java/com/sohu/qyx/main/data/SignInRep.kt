/*
 * Holds exactly one Award value and no other fields.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class SignInRep(
    val award: Award
)
