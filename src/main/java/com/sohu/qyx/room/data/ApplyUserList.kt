/*
 * Mutable holder of a user list and its count; rank defaults to -1 and the list defaults to empty.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class ApplyUserList(
    var count: Int = 0,
    var rank: Int = -1,
    var list: ArrayList<User> = arrayListOf()
)
