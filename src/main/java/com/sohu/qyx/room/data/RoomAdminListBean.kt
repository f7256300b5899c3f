/*
 * Holds a member list, which starts empty by default, alongside a required Long l.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class RoomAdminListBean(
    var list: ArrayList<Member> = ArrayList(),
    var l: Long
)
