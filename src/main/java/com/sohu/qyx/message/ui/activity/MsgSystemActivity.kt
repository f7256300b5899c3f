/*
 * Paged list of system messages. Opening the screen zeroes the cached and observed unread counts
 * and shows the refresh spinner. A pull-to-refresh requests page 1 and load-more requests the next
 * page; each requests 20 items from loadSysMsg. Each sysMsg result goes to applySysMsgs. That
 * method turns the contents into adapter items, either replaces or appends the list, sets the
 * load-more state and reports the shown ids as read.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.socket.entity.SYSMsg
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.databinding.MessageListItemSysBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.veiwModel.MessageListViewModel

@Route(path = "/message/ui/activity/messageSys")
class MsgSystemActivity : BaseActivity<MessageListViewModel, MessageListItemSysBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener, OnLoadMoreListener {

    /**
     * The adapter is created on first use in initView and is attached to ryViewSys right away.
     */
    val adapter by lazy {
        MessageChatAdapter().apply {
            onAttachedToRecyclerView(mViewBind.ryViewSys)
            setOnItemChildClickListener { adapter, view, position ->
            }
        }!!
    }

    /**
     * The page counter starts at 1. onRefresh resets it and onLoadMore advances it before each
     * request.
     */
    var page = 1
    val pageSize = 20
    override fun initView(savedInstanceState: Bundle?) {
        CacheUtil.unReadSysMsgCount = 0
        eventViewModel.newSysMsgNum.value = 0
        mViewBind.imBack.setOnClickListener {
            finish()
        }
        // The spinner stays visible until applySysMsgs turns it off.
        mViewBind.refreshLayout.setRefreshing(true)
        mViewBind.refreshLayout.setOnPullRefreshListener(this)
        mViewBind.ryViewSys.adapter = adapter
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setEmptyView(CommonLayoutListEmptyBinding.inflate(layoutInflater).root)
    }

    override fun onRefresh() {
        page = 1
        mViewModel.loadSysMsg(page, pageSize)
    }

    override fun onLoadMore() {
        // The counter goes up before the request, so after page 1 the next call asks for page 2.
        page++
        mViewModel.loadSysMsg(page, pageSize)
    }

    override fun createObserver() {
        mViewModel.sysMsg.observe(this) {
            applySysMsgs(it)
        }
    }

    private fun applySysMsgs(sysMsg: SYSMsg?) {
        // The spinner stops on every result, including a null one.
        mViewBind.refreshLayout.setRefreshing(false)
        // Comma-separated ids of the shown messages, reported as read below
        var notifyIds = ""
        // For a null result, nothing changes in the list, and markSysMsgRead is still called with
        // an empty id string.
        if (sysMsg != null) {
            val newData = sysMsg.contents.map {
                // Each content entry becomes a system-message item. Its text is both the display
                // span and the body content, and readStatus is copied into status.
                MultiMessageItem(MultiMessageItem.TYPE_SYS_MSG, true, SpannableStringBuilder().append(it.content)).apply {
                    body = MsgChatBody().apply {
                        msgId = it.id.toLong()
                        content = it.content
                        sendTime = it.publishTime
                        itemType = 5
                        msgType = 0
                        status = it.readStatus
                    }
                    title = it.title
                    // Each id is added to the string with a trailing comma, so ids 7 and 9 give
                    // "7,9,".
                    notifyIds+="${it.id},"
                }
            }
            // Replace versus append is decided by the page number in the response, not by the
            // local page counter.
            if (sysMsg.page == 1)
                adapter.setList(newData)
            else
                adapter.addData(newData)
            // A moreData of zero or less ends load-more. Any other value lets the next load-more
            // start.
            if(sysMsg.moreData <=0)
                adapter.loadMoreModule.loadMoreEnd()
            else
                adapter.loadMoreModule.loadMoreComplete()
        }
        mViewModel.markSysMsgRead(notifyIds,0)
    }

}
