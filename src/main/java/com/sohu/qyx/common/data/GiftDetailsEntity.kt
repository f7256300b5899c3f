/*
 * Immutable gift record implementing Serializable; Java serialization throws at runtime unless the
 * nested Animate type is also Serializable.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GiftDetailsEntity(
    val animate: Animate,
    val coin: Int,
    val icon: String,
    val id: Int,
    val labelImg: String,
    val labelType: Int,
    val maxNum: Int,
    val originalCoin: Int,
    val previewImg: String,
    val showType: Int,
    val subject: String,
    val type: Int
) : Serializable
