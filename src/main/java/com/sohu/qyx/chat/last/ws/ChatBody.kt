/*
 * Mutable, subclassable chat payload whose every parameter has a default, so it can be built with
 * no arguments; rid stays read-only and is -1 when not given, and props defaults to an empty map
 * but may be null.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
open class ChatBody(
        var charmLevel: Int = 0,
        var content: String = "",
        var fortuneLevel: Int = 0,
        var ifAdmin: Int = 0,
        var nickname: String = "",
        val rid: Int = -1,
        var uid: String = "",
        var msgType: Int = 0,
        var tuserName: String? = "",
        var tuserId: String? = "",
        var props: Map<String, Int>? = HashMap()
)
