/*
 * Immutable holder for a single nickname, kept intact under code shrinking by @Keep.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class ToUser(val nickname: String)
