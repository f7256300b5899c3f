/*
 * Gift record whose fields ObjectUtil copies into a GiftEntity.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class PreGiftEntity(
    val animate: Animate,
    val icon: String,
    val id: Int,
    val labelImg: String,
    val previewImg: String
)
