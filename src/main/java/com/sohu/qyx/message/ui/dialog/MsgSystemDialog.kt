/*
 * Shows system messages in a bottom dialog, one page at a time. Each pull-to-refresh or load-more
 * request goes to the activity-scoped MessageListViewModel. Results come back through its sysMsg
 * LiveData. Each result replaces or extends the adapter list according to the current page, then
 * marks the delivered ids as read. Opening the dialog also clears the cached and event-bus unread
 * counts for system messages.
 */
package com.sohu.qyx.message.ui.dialog

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.socket.entity.SYSMsg
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageListItemSysDialogBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import com.sohu.qyx.common.util.DensityUtils

class MsgSystemDialog : BaseDialogFragment<MessageListItemSysDialogBinding>(), SuperSwipeRefreshLayout.OnPullRefreshListener,
        OnLoadMoreListener {
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Page numbers start at 1. applySystemMessages reads this value when a result arrives, so
     * onRefresh and onLoadMore set it before they call loadSysMsg.
     */
    private var page = 1
    private val pageSize = 20
    private val viewModel by activityViewModels<MessageListViewModel>()
    /**
     * Created on first access, which happens in initView through ryViewSys.adapter, so it is bound
     * to ryViewSys from the start.
     */
    private val adapter: MessageChatAdapter by lazy {
        MessageChatAdapter().also {
            it.onAttachedToRecyclerView(mViewBind.ryViewSys)
            it.setOnItemChildClickListener { adapter, view, position ->
                // 子项点击暂不处理
            }
        }
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createObserver() {
        viewModel.sysMsg.observe(this) { sysMsg ->
            applySystemMessages(sysMsg)
        }
    }

    private fun applySystemMessages(sysMsg: SYSMsg?) {
        // The spinner is stopped even when sysMsg is null, so a failed or empty result does not
        // leave it spinning.
        mViewBind.refreshLayout.isRefreshing = false
        // Collects ids with a trailing comma: ids 7 and 9 give "7,9,". Null sysMsg or empty
        // contents leaves the string empty, and markSysMsgRead is still called with it.
        var ids = ""
        sysMsg?.run {
            val adapterItems: MutableList<MultiMessageItem> = mutableListOf()
            this.contents.forEach {
                val msgDes = SpannableStringBuilder().append(it.content)
                val item = MultiMessageItem(MultiMessageItem.TYPE_SYS_MSG, true, msgDes)
                val msgBody = MsgChatBody().apply {
                    msgId = it.id.toLong()
                    content = it.content
                    sendTime = it.publishTime
                    itemType = 5
                    msgType = 0
                    status = it.readStatus
                }

                item.body = msgBody
                item.title = it.title
                ids += "${it.id},"
                adapterItems.add(item)
            }
            // Page 1 means a refresh, so the list is replaced. Later pages are appended.
            if (page == 1) {
                adapter.setList(adapterItems)
            } else {
                adapter.addData(adapterItems)
            }
            // A moreData of zero or less shows the end footer. Any positive value re-enables
            // load-more for the next page.
            if (this.moreData <= 0) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.markSysMsgRead(ids, 0)
    }

    override fun initView() {
        CacheUtil.unReadSysMsgCount = 0
        eventViewModel.newSysMsgNum.value = 0
        mViewBind.imBack.setOnClickListener {
            dialog?.dismiss()
        }
        // The spinner stays on until the observer receives the first result.
        mViewBind.refreshLayout.isRefreshing = true
        mViewBind.refreshLayout.setOnPullRefreshListener(this)
        mViewBind.ryViewSys.adapter = adapter
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        val emptyViewBind = CommonLayoutListEmptyBinding.inflate(this.layoutInflater)
        adapter.setEmptyView(emptyViewBind.root)
    }

    /**
     * super runs first, then the listener stored by setOnDismissListener is called with the same
     * dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onLoadMore() {
        // The page advances before the request, so the result is appended rather than replacing
        // the list.
        page++
        viewModel.loadSysMsg(page, pageSize)
    }

    override fun onRefresh() {
        page = 1
        viewModel.loadSysMsg(page, pageSize)
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        dialog?.setCanceledOnTouchOutside(true)
        window.setDimAmount(0f)
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375f))//宽度占满屏幕，高度固定375dp
    }

    /**
     * Holds at most one listener; a later call replaces it, and null clears it.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dismissListener = onDismissListener
    }

    companion object {
        const val TAG: String = "MessagePrivateDialog"

        fun newInstance(): MsgSystemDialog {
            return MsgSystemDialog().apply {
                dialog?.setCanceledOnTouchOutside(true)
            }
        }
    }
}
