/*
 * Shows a list of User conversations in a dialog; each row has a name, last message, time, unread
 * badge, and delete and pin buttons, all inside a SwipeLayout. A SwipeItemManager created in init
 * keeps the swipe state, and the SwipeAdapterInterface and SwipeItemActions overrides forward to
 * it. Click handling comes from outside: convert attaches each of the three listeners to its view
 * and stores the row's User in that view's tag, so one shared listener can tell which conversation
 * was clicked.
 */
package com.sohu.qyx.message.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import swipemanager.SwipeItemManager
import app.chat.TimeUtils
import swipeinterfaces.SwipeItemActions
import swipeadapter.SwipeAdapterInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.message.R
import com.sohu.qyx.message.ui.SwipeLayout.SwipeLayout
import com.sohu.qyx.message.ui.SwipeLayout.utils.Attributes
import de.hdodenhof.circleimageview.CircleImageView

class MessageDialogMultiListAdapter(
    private val mContext: Context?,
    val mList: List<User?>
) :
    BaseQuickAdapter<User, BaseViewHolder>(R.layout.message_list_item_notice_dialog, null),
    LoadMoreModule, SwipeAdapterInterface, SwipeItemActions {
    /**
     * These listeners are read in convert, so they must be set before rows are bound; a row bound
     * earlier keeps whatever listener it had.
     */
    var contentClickListener: View.OnClickListener? = null
    var topClickListener: View.OnClickListener? = null
    var deleteClickListener: View.OnClickListener? = null
    var swipeManager: SwipeItemManager? = null

    /**
     * Sets Multiple mode, which getMode also reports when swipeManager is null.
     */
    init {
        swipeManager = SwipeItemManager(this)
        swipeManager!!.setMode(Attributes.Mode.Multiple)
        addChildClickViewIds(R.id.rly_msg)
    }

    override fun convert(holder: BaseViewHolder, item: User) {
        holder.itemView.isClickable = true
        val avatarView = holder.getView<CircleImageView>(R.id.iv_avatar)
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_msg, item.lastChatContent)
        holder.setText(R.id.tv_time, TimeUtils.formatSlash(item.lastChatTime))
        holder.setText(R.id.tv_msg_num, item.unReadCount.toString())
        avatarView.load(item.avatar, R.mipmap.common_ic_default_head)
        // A topStatus of 1 labels the button with message_set_top_del; any other value uses
        // message_set_top.
        if (item.topStatus == 1) {
            holder.setText(R.id.tv_top, R.string.message_set_top_del)
        } else {
            holder.setText(R.id.tv_top, R.string.message_set_top)
        }
        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe_layout)
        // Swiping is switched off on every bind, both in general and to the right.
        swipeLayout.setSwipeEnabled(false)
        swipeLayout.setRightSwipeEnabled(false)
        if (contentClickListener != null) {
            // The User goes into the view tag so the shared listener can read it back from the
            // clicked view.
            swipeLayout.surfaceView.tag = item
            swipeLayout.surfaceView.setOnClickListener(contentClickListener)
        }
        if (deleteClickListener != null) {
            val tvDelete = holder.getView<TextView>(R.id.tv_delete)
            tvDelete.tag = item
            tvDelete.setOnClickListener(deleteClickListener)
        }
        if (topClickListener != null) {
            val tvTop = holder.getView<TextView>(R.id.tv_top)
            tvTop.tag = item
            tvTop.setOnClickListener(topClickListener)
        }
        val tvMsgNum = holder.getView<TextView>(R.id.tv_msg_num)
        // A count of 0 hides the badge with INVISIBLE, which keeps its space in the layout; the
        // text "0" is still written above.
        if (item.unReadCount == 0) {
            tvMsgNum.visibility = View.INVISIBLE
        } else {
            tvMsgNum.visibility = View.VISIBLE
        }
        // Registers this row with the swipe manager under its layoutPosition, so open and close
        // calls by position reach the right row.
        swipeManager?.bind(holder.itemView, holder.layoutPosition)
    }

    override fun getSwipeLayoutResId(position: Int): Int {
        return R.id.swipe_layout
    }

    /**
     * Works the same as assigning contentClickListener, but accepts only a non-null listener.
     */
    fun setContentClickListenerNonNull(listener: View.OnClickListener) {
        this.contentClickListener = listener
    }

    fun setDeleteClickListenerNonNull(listener: View.OnClickListener) {
        this.deleteClickListener = listener
    }

    fun setTopClickListenerNonNull(listener: View.OnClickListener) {
        this.topClickListener = listener
    }

    override fun openItem(position: Int) {
        swipeManager?.openItem(position)
    }

    override fun closeItem(position: Int) {
        swipeManager?.closeItem(position)
    }

    override fun closeAllItems() {
        swipeManager?.closeAllItems()
    }

    /**
     * Both list getters throw NullPointerException if swipeManager has been set to null.
     */
    override fun getOpenSwipeLayouts(): List<SwipeLayout?> {
        return swipeManager?.getOpenSwipeLayouts()!!
    }

    override fun isOpen(position: Int): Boolean {
        return swipeManager?.isOpen(position) ?: false
    }

    override fun onSwipeOpened(swipeLayout: SwipeLayout?) {
        swipeManager?.onSwipeOpened(swipeLayout)
    }

    override fun onSwipeClosed(swipeLayout: SwipeLayout?) {
        swipeManager?.onSwipeClosed(swipeLayout)
    }

    override fun notifyDataChanged() {
        YLog.e("MessageMultiListAdapter", "notifyDatasetChanged")
    }

    override fun getMode(): Attributes.Mode {
        return swipeManager?.getMode() ?: Attributes.Mode.Multiple
    }

    override fun setMode(mode: Attributes.Mode?) {
        swipeManager?.setMode(mode)
    }

    override fun getSelectedPositions(): List<Int> {
        return swipeManager?.getSelectedPositions()!!
    }
}
