/*
 * Wraps styled text as an adapter list item whose itemType is meant to be one of the TYPE_
 * constants. equals and hashCode look only at msg, so two items with equal text match whatever
 * their type or other fields.
 */
package com.sohu.qyx.common.socket.entity

import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sohu.qyx.common.data.MsgChatBody

@Keep
data class MultiMessageItem(
    override val itemType: Int,
    val isHistory: Boolean = false,
    val msg: SpannableStringBuilder
) : MultiItemEntity {

    /**
     * These are declared in the class body, so the data class's generated copy() and toString()
     * leave them out.
     */
    var title: String? = null
    var body: MsgChatBody? = null

    var isVisibleTime: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other is MultiMessageItem) {
            return other.msg == msg
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Only msg is hashed, matching equals().
        return msg.hashCode()
    }

    companion object {
        const val TYPE_MSG_MINE = 1
        const val TYPE_MSG_OTHER = 2
        const val TYPE_MSG_TIME = 3
        const val TYPE_NOTICE_MSG = 4
        const val TYPE_SYS_MSG = 5
        const val TYPE_STRANGER_MSG = 6

    }
}
