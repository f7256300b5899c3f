/*
 * Holds a WeChat access-token response, and @Keep stops shrinking from renaming its fields.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class WxAccessTokenEntity(
    val accessToken: String,
    val expiresIn: Int,
    val openid: String,
    val refreshToken: String,
    val scope: String,
    val unionid: String
)
