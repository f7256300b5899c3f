/*
 * Holds one page of system message bodies with page and unread counters; the contents list can be
 * changed in place.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep
import com.sohu.qyx.common.data.MsgSysBody

@Keep
data class SYSMsg(val moreData: Int,
                  val page: Int,
                  val unReadCount: Int,
                  val contents: MutableList<MsgSysBody>)
