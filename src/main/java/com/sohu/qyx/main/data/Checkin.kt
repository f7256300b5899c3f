/*
 * Daily check-in entry: itemType picks its adapter row type, and Serializable lets it be passed in
 * a Bundle.
 */
package com.sohu.qyx.main.data

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

@Keep
data class Checkin(
    val day: Int,
    val img: String,
    val isCheckin: Int,
    val name: String,
    override val itemType: Int
) : MultiItemEntity, Serializable
