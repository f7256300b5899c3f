/*
 * Kept model holding a single private URL string.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class AddressConfig(
    val privateUrl: String
)
