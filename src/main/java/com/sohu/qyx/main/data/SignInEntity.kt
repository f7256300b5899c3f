/*
 * Pairs a list of Checkin records with an integer today flag; implements java.io.Serializable.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignInEntity(
    val checkins: List<Checkin>,
    val isCheckinToday: Int
) : Serializable
