/*
 * A ChatBody that carries an op and chan pair, and equality compares only these two.
 */
package com.sohu.qyx.chat.last.model

import androidx.annotation.Keep

import com.sohu.qyx.chat.last.ws.ChatBody

@Keep
data class ChatHistory(var op: String, var chan: String) :
    ChatBody()
