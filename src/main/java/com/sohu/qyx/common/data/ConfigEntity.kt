/*
 * Immutable config bundle of nested settings plus a string and tab number, kept from shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class ConfigEntity(
    val addressConfig: AddressConfig,
    val appVersion: AppVersion,
    val customerService: String,
    val skinSwitch: SkinSwitch,
    val sunAdsConfig: SunAdsConfig,
    val tab: Int
)
