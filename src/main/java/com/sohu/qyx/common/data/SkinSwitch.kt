/*
 * Holds three Int values as one immutable value, kept intact through code shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class SkinSwitch(
    val homeNavigation: Int,
    val homeblack: Int,
    val Invitation: Int
)
