/*
 * Shows the conversation list, one row per User, where each row sits in a SwipeLayout with delete
 * and pin buttons. Incoming chat messages are merged into the list by updateUserByChat, and a
 * single header row of itemType 5 is kept at the front by replaceOrAddHeader. Each swipe call from
 * the adapter interfaces is passed on to one shared SwipeItemManager. convert binds a row and then
 * registers its view with that manager, so the manager can restore the row's open or closed state
 * after recycling.
 */
package com.sohu.qyx.message.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import swipemanager.SwipeItemManager
import swipeinterfaces.SwipeItemActions
import swipeadapter.SwipeAdapterInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.message.R
import com.sohu.qyx.message.ui.SwipeLayout.SwipeLayout
import com.sohu.qyx.message.ui.SwipeLayout.utils.Attributes
import com.sohu.qyx.message.ui.activity.MessagePrivateActivity
import app.chat.TimeUtils

class MessageMultiListAdapter(layoutResId: Int, private val isDialog:Boolean = false) :
    BaseQuickAdapter<User, BaseViewHolder>(layoutResId), LoadMoreModule, SwipeAdapterInterface, SwipeItemActions {

    /**
     * Set to Multiple mode at creation; getMode returns the same mode when this field is null.
     */
    var swipeItemManager: SwipeItemManager? = SwipeItemManager(this).also { it.setMode(Attributes.Mode.Multiple) }

    init {
        // The adapter's child click listener receives clicks on these ids, so the screen handles
        // clicks on the row body, the delete button and the pin button.
        addChildClickViewIds(R.id.rly_msg, R.id.tv_delete, R.id.tv_top)
    }

    /**
     * Only the first row with the same uid is updated in place, and its position does not change.
     * When no row matches, a new row is appended at the end.
     */
    fun updateUserByChat(msgChatBody: MsgChatBody) {
        var isContained = false
        val activity = ActivityManger.getCurrentActivity()

        for (user in data) {
            if (msgChatBody.uid == user.uid) {
                // If the private chat screen is in front, the count resets to 0; otherwise it goes
                // up by one, so 3 becomes 4.
                user.unReadCount = if (activity is MessagePrivateActivity)  0 else user.unReadCount + 1
                user.avatar = msgChatBody.avatar
                user.lastChatContent = msgChatBody.content
                user.lastChatTime = msgChatBody.sendTime
                user.lastAuditStatus = msgChatBody.auditStatus
                notifyDataSetChanged()
                isContained = true
                break
            }
        }
        if (!isContained) {
            // New rows start unpinned (topStatus 0) with itemType 2.
            val element = User(avatar = msgChatBody.avatar, lastChatContent = msgChatBody.content, lastChatTime = msgChatBody.sendTime, lastMsgType = msgChatBody.msgType, nickname = msgChatBody.nickname, topStatus = 0, uid = msgChatBody.uid, unReadCount = 1, itemType = 2, lastAuditStatus = msgChatBody.auditStatus, avatarBorder = msgChatBody.avatarBorder)
            addData(element)
        }
    }

    /**
     * The header is found by itemType 5, and only the first such row is replaced. Writing into
     * data does not notify the view by itself, hence the explicit refresh. With no header present,
     * the user is inserted at index 0.
     */
    fun replaceOrAddHeader(user :User) {
        var isContained = false
        for ((index, element) in data.withIndex()) {
            if (element.itemType == 5) {
                data[index] = user
                isContained = true
                notifyDataSetChanged()
                break
            }
        }
        if (!isContained) {
            addData(0, user)
        }
    }

    override fun notifyDataChanged() {
        super.notifyDataSetChanged()
    }

    override fun isOpen(position: Int): Boolean {
        return swipeItemManager?.isOpen(position) == true
    }

    override fun closeAllItems() {
        swipeItemManager?.closeAllItems()
    }

    override fun getOpenSwipeLayouts(): MutableList<SwipeLayout> {
        return swipeItemManager?.openSwipeLayouts!!
    }

    override fun setMode(mode: Attributes.Mode?) {
        swipeItemManager?.setMode(mode)
    }

    /**
     * Every row uses the same id, which the manager uses to find the SwipeLayout inside the row.
     */
    override fun getSwipeLayoutResId(position: Int): Int {
        return R.id.swipe_layout
    }

    override fun getMode(): Attributes.Mode {
        return swipeItemManager?.mode ?: Attributes.Mode.Multiple
    }

    override fun onSwipeOpened(swipeLayout: SwipeLayout?) {
        swipeItemManager?.onSwipeOpened(swipeLayout)
    }

    override fun getSelectedPositions(): MutableList<Int> {
        return swipeItemManager?.selectedPositions!!
    }

    override fun closeItem(position: Int) {
        swipeItemManager?.closeItem(position)
    }

    override fun openItem(position: Int) {
        swipeItemManager?.openItem(position)
    }

    override fun onSwipeClosed(swipeLayout: SwipeLayout?) {
        swipeItemManager?.onSwipeClosed(swipeLayout)
    }



    override fun convert(holder: BaseViewHolder, item: User) {
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_time, TimeUtils.formatSlash(item.lastChatTime))

        val msg :TextView = holder.getView(R.id.tv_msg)
        // Audit status -1 replaces the content with fixed text in a red tone with a warning icon;
        // any other status shows the content in grey with no icon.
        msg.text = if(item.lastAuditStatus == -1) "已过滤" else item.lastChatContent
        msg.setTextColor(if(item.lastAuditStatus == -1) 0xffd45b41.toInt() else 0xff999999.toInt())
        msg.setCompoundDrawablesRelativeWithIntrinsicBounds(if(item.lastAuditStatus == -1) R.mipmap.message_warn_ic else 0,0,0,0 )
        holder.setText(R.id.tv_msg_num, item.unReadCount.toString())

        holder.getView<ImageView>(R.id.iv_avatar).load(
            item.avatar,
            R.mipmap.common_ic_default_head
        )
        // A pinned row (topStatus 1) offers the unpin text on its pin button, and any other value
        // offers the pin text.
        if (item.topStatus == 1) {

            holder.setText(R.id.tv_top,R.string.message_set_top_del)
        } else {

            holder.setText(R.id.tv_top,R.string.message_set_top)
        }
        val msgSwipe = holder.getView<SwipeLayout>(R.id.swipe_layout)
        msgSwipe.setSwipeEnabled(true)
        msgSwipe.setRightSwipeEnabled(true)
        // INVISIBLE keeps the badge's space, so the layout does not shift when the count drops to
        // 0.
        holder.getView<TextView>(R.id.tv_msg_num).visibility = if (item.unReadCount == 0) View.INVISIBLE else View.VISIBLE
        val msg_lay = holder.getView<LinearLayout>(R.id.ly_msg)
        // In dialog mode every row is transparent; otherwise pinned rows get their own background
        // and other rows are white.
        if(!isDialog) {
            msg_lay.setBackgroundResource(if (item.topStatus == 1) R.drawable.message_bg_rect20_e0e6e7 else R.color.common_white)
        }else {
            msg_lay.setBackgroundResource(R.color.ps_color_transparent)
        }
        swipeItemManager?.bind(holder.itemView, holder.layoutPosition)
    }
}
