/*
 * Carries the title, content and unid string of a logout message.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class LogoutMsgEntity(
    val content: String,
    val title: String,
    val unid: String
)
