/*
 * Holds a msgIds string plus op and fromUid values, both nullable.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class Read(
	var msgIds: String,
	var op: Int?,
	var fromUid: String?
)
