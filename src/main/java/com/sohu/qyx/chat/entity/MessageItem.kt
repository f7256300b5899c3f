/*
 * One chat list row: itemType selects one of the four TYPE_ constants below, and msg holds the
 * styled text.
 */
package com.sohu.qyx.chat.entity

import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class MessageItem(
    override var itemType: Int,
    val isHistory: Boolean = false,
    val msg: SpannableStringBuilder
) : MultiItemEntity {
    /**
     * Because title and payload are declared in the body, they are excluded from equals, hashCode
     * and copy.
     */
    var title: SpannableStringBuilder? = null
    var payload: Any? = null

    companion object {
        /**
         * 聊天消息
         */
        const val TYPE_CHAT_MSG = 1

        /**
         * 房间信息
         */
        const val TYPE_NEW_MSG = 2

        /**
         * 房间通告
         */
        const val TYPE_NOTICE_MSG = 3

        const val TYPE_ENTER_MSG = 4

    }
}
