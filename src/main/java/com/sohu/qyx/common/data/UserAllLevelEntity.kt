/*
 * Groups a Config and a User into one immutable value that code shrinking keeps.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class UserAllLevelEntity(
    val config: Config,
    val user: User
)
