/*
 * Holds WeChat Pay request parameters; `package` needs backticks because package is a Kotlin
 * keyword.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class WechatPayEntity(
    val appid: String,
    val noncestr: String,
    val order_id: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
