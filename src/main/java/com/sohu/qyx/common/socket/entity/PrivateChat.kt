/*
 * Wraps a list of User entries with an integer moreData value.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class PrivateChat(
	val moreData: Int,
	val users: List<User>
)
