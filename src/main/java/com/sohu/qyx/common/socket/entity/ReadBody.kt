/*
 * Has the same fields as Read, except that op must not be null here.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class ReadBody(
    var msgIds: String,
    var op : Int,
    var fromUid : String?
)
