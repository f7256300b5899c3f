/*
 * One page of users with page, size and total, where users may be null.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep

@Keep
data class IndexExpandEntity(
    val page: Int,
    val size: Int,
    val total: Int,
    val users: List<User>?
)
