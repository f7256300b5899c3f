/*
 * Three integer flags that each default to 0; ifHost is the only one fixed after construction.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

@Keep
data class UserBean(
    val ifHost: Int = 0,
    var ifAdmin: Int = 0,
    var ifForbid: Int = 0
)
