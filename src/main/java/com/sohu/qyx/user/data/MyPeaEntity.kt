/*
 * Holds a uid, a pea count and anchor, charm and fortune levels.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class MyPeaEntity(
    val anchorLevel: Int,
    val charmLevel: Int,
    val fortuneLevel: Int,
    val pea: Int,
    val uid: String
)
