/*
 * Shows a room's message stream in two layouts: chat rows with up to four decoration images, and a
 * plain default row. New messages enter through addMessage one at a time or appendItems in
 * batches. Both go through insertOrReplace, so a run of entry messages collapses into one trailing
 * row once the list is long. Both also trim the oldest 400 entries when the count passes 600.
 * addMessage picks the narrowest RecyclerView notification for what changed and returns whether a
 * trim happened.
 */
package com.sohu.qyx.room.ui.adapter

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.chat.entity.MessageItem
import com.sohu.qyx.chat.last.ws.ChatBody
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.room.R

class MessageListAdapter(mList: MutableList<MessageItem> = mutableListOf()) :
    BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder>(mList) {
    /**
     * The list this class mutates itself; getDefItemCount and getDefItemViewType read positions
     * and size from it.
     */
    private var items: MutableList<MessageItem>

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_CHAT = 1
        // An entry-type message replaces a trailing one only while the list holds more than this
        // many entries.
        const val MERGE_THRESHOLD = 10
        const val TIME_WINDOW_MS = 120 * 1000L
        // Once itemCount exceeds this, the first 400 entries are removed, so 601 entries shrink to
        // 201.
        const val MAX_MESSAGES = 600
    }

    init {
        items = mList
        addItemType(TYPE_CHAT, R.layout.room_item_msg_chat)
        addItemType(TYPE_DEFAULT, R.layout.room_msg_item_default)
        // Registers the message text for child long-click events delivered to the host's listener.
        addChildLongClickViewIds(R.id.tv_message_item_msg)
    }

    /**
     * The merge rule is applied per item, but the trim check runs once after the whole batch,
     * followed by a full refresh.
     */
    @Synchronized
    fun appendItems(cacheItems: MutableList<MessageItem>) {
        cacheItems.forEach { item -> insertOrReplace(items, item) }
        if (itemCount > MAX_MESSAGES) {
            items.subList(0, 400).clear()
        }

        notifyDataSetChanged()
    }

    @Synchronized
    fun addMessage(item: MessageItem) :Boolean{
        val originalSize: Int
        val insertIndex: Int
        val shouldInsertNewItem: Boolean
        // History items go to index 0 without merging, while live items go through
        // insertOrReplace. Either branch then trims and records whether it did.
        val shouldClearHistory: Boolean = if (item.isHistory) {
            items.add(0, item)
            insertIndex = 0
            shouldInsertNewItem = true
            if (itemCount > MAX_MESSAGES) {
                items.subList(0, 400).clear()
                true
            } else {
                false
            }
        } else {
            originalSize = items.size
            insertIndex = insertOrReplace(items, item)
            // insertOrReplace returns the old size only when it appended; a replacement returns
            // size - 1, so this separates the two cases.
            shouldInsertNewItem = originalSize == insertIndex
            if (itemCount > MAX_MESSAGES) {
                items.subList(0, 400).clear()
                true
            } else {
                false
            }
        }

        when {
            // A trim shifts every position, so it forces a full refresh. A replacement always hits
            // the last slot, which is why items.size - 1 is the changed row. Example: with 12
            // entries ending in an entry message, a new one replaces index 11 and
            // notifyItemChanged(11) runs.
            shouldClearHistory -> notifyDataSetChanged()
           shouldInsertNewItem -> notifyItemInserted(insertIndex)
            else -> notifyItemChanged(items.size - 1)
        }
        return shouldClearHistory
    }

    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        val tvContent = holder.getView<TextView>(R.id.tv_message_item_msg)
        tvContent.text = item.msg
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        if (holder.itemViewType == TYPE_CHAT) {
            val svgaImageView =
                holder.getView<SVGAImageView>(R.id.iv_upper_left)
            // All four decoration views are cleared first, so a recycled holder shows nothing from
            // an earlier message. Only a ChatBody payload with props fills them again.
            svgaImageView.setImageDrawable(null)
            val rightIv =
                holder.getView<SVGAImageView>(R.id.iv_upper_right)
            rightIv.setImageDrawable(null)
            val leftIv =
                holder.getView<SVGAImageView>(R.id.iv_bottom_left)
            leftIv.setImageDrawable(null)
            val bottomDv =
                holder.getView<SVGAImageView>(R.id.iv_bottom_right)
            bottomDv.setImageDrawable(null)
            val chatItem = item.payload as? ChatBody
            chatItem?.props?.let {
                PropPreloadUtil.addChatProp(
                    it,
                    svgaImageView,
                    rightIv,
                    leftIv,
                    bottomDv,
                    tvContent
                )
            }
            val tvNickname =
                holder.getView<TextView>(R.id.tv_message_item_nickname)
            tvNickname.text = item.title
            tvNickname.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // A type-4 item replaces a type-4 item at the end of a long list instead of being appended
    private fun insertOrReplace(list: MutableList<MessageItem>, item: MessageItem): Int {
        // Example: with 11 entries ending in an entry message, the new one overwrites index 10 and
        // 10 is returned. With 10 entries it is appended at index 10 instead.
        val lastIndex = list.size
        if (item.itemType == MessageItem.TYPE_ENTER_MSG) {
            if (lastIndex > MERGE_THRESHOLD && list[lastIndex - 1].itemType == MessageItem.TYPE_ENTER_MSG) {
                val originalIndex = lastIndex - 1
                list[originalIndex] = item
                return originalIndex
            }
        }
        list.add(item)
        return lastIndex
    }

    override fun getDefItemCount(): Int {
        return items.size
    }

    override fun getDefItemViewType(position: Int): Int {
        // Only itemType TYPE_CHAT gets the chat layout; every other item type, entry messages
        // included, uses the default layout.
        return if (items[position].itemType == TYPE_CHAT) {
            TYPE_CHAT
        } else TYPE_DEFAULT
    }
}
