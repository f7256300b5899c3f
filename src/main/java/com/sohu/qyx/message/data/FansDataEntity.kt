/*
 * One page of FocusFans records, with page, size and total values beside fansList.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class FansDataEntity(
    val fansList: List<FocusFans>,
    val page: Int,
    val size: Int,
    val total: Int
)
