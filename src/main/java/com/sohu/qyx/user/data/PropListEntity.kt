/*
 * Holds one page of props, with paging counters and a list of type tab entries.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class PropListEntity(
    val allCount: Int,
    val currentPage: Int,
    val list: List<PropEntity>,
    val pageSize: Int,
    val pageTotal: Int,
    val propTypeTabs: List<PropTypeTabEntity>
)
