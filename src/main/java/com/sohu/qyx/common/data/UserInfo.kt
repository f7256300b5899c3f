/*
 * Holds a user's profile as a Parcelable data class; Parcelize generates the parcel write and read
 * code from the constructor properties, so it can travel in Intents or Bundles.
 */
package com.sohu.qyx.common.data

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * bean, focusCount and fansCount have no defaults, so every construction must supply them.
 */
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class UserInfo(
    var isNew: Int = 0,
    var luckyId: String = "",

    var uid: String = "",

    var nickname: String = "",
    var sex: Int = 0,
    var avatar: String = "",

    /**
     * 富豪等級
     */
    var fortuneLv: Int = 0,
    /**
     * 魅力等級
     */
    var charmLv: Int = 0,
    var isJuvenile: Boolean = false,
    var signature: String? = "",
    var bean: Int,
    var isAnchor: Int = 0,
    var anchorType: Int = 0,
    var isRealName: Boolean = false,
    var focusCount: Int,
    var fansCount: Int
) : Parcelable
