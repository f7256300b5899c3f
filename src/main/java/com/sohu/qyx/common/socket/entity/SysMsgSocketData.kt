/*
 * Immutable record of one system message: id, title, content text and uid.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class SysMsgSocketData(val content: String, val id: Int, val title: String, val uid: String)
