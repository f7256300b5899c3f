/*
 * Holds a single nullable ws string that defaults to null.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class ChatBean(
    var ws:String?=null
)
