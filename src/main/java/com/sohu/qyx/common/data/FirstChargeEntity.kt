/*
 * Immutable first-charge record; every field is required except homePic, the only nullable one.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class FirstChargeEntity(
    val bannerText: String,
    val icon: String,
    val timeLater: Int,
    val type: Int,
    val url: String,
    val window: Int,
    val homePic: String?
)
