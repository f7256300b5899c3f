/*
 * Wraps a list of Contents together with an integer moreData value.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class HistoryChat(
	val moreData: Int,
	val contents: List<Contents>
)
