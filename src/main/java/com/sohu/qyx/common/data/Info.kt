/*
 * Holds a string fid and a name, kept from shrinking.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class Info(
    val fid: String,
    val name: String
)
