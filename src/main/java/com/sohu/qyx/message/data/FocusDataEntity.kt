/*
 * Same page shape as FansDataEntity, except the list field is named focusList.
 */
package com.sohu.qyx.message.data

import androidx.annotation.Keep

@Keep
data class FocusDataEntity(
    val focusList: List<FocusFans>,
    val page: Int,
    val size: Int,
    val total: Int
)
