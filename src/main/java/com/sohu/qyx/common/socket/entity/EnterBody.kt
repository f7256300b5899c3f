/*
 * Pairs a uid with a nickname; @Keep stops code shrinking from renaming or removing its fields.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class EnterBody(
    var uid: String,
    var nickname: String
)
