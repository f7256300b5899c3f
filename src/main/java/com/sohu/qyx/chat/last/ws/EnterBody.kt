/*
 * Room-entry payload in which only nickname, uid and props can change after construction; props
 * starts empty but accepts null.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
data class EnterBody(
    val charmLevel: Int,
    val fortuneLevel: Int,
    val ifAdmin: Int,
    var nickname: String,
    var uid: String,
    var props: Map<String, Int>? = HashMap()
)
