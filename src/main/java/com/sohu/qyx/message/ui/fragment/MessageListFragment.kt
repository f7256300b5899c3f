package com.sohu.qyx.message.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.data.MsgSysBody
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.socket.entity.PrivateChat
import com.sohu.qyx.common.socket.entity.SYSMsg
import com.sohu.qyx.common.socket.entity.SysMsgSocketData
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThread
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.Focus
import com.sohu.qyx.message.data.FocusPartyingData
import com.sohu.qyx.message.databinding.MessageLayoutHeadviewPartyingListBinding
import com.sohu.qyx.message.databinding.MessageListActivityBinding
import com.sohu.qyx.message.ui.activity.MsgContactActivity
import com.sohu.qyx.message.ui.activity.MsgSystemActivity
import com.sohu.qyx.message.ui.adapter.MessageMultiListAdapter
import com.sohu.qyx.message.ui.adapter.MsgFocusPartyingListAdapter
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import kotlinx.coroutines.Job

@Route(path = "/message/ui/activity/messageList")
class MessageListFragment : BaseFragment<MessageListViewModel, MessageListActivityBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener,
    OnLoadMoreListener {

    private var refreshJob: Job? = null
    private var sysMsgUser: User? = null
    // Reload the private chat list when the fragment resumes
    private var reloadOnResume = false
    // Reload the system messages when the fragment resumes
    private var refreshFocusOnResume = false

    private var page = 1
    private val pageSize = 50

    override fun createObserver() {
        mViewModel.privateChat.observe(viewLifecycleOwner, {
            onChatListLoaded(it)
        })

        mViewModel.sysMsg.observe(viewLifecycleOwner, {
            onSysMsgListLoaded(it)
        })

        wsEventModel.setMsgObserver {
            onMsgReceived(it)
        }

        mViewModel.newFansNum.observe(viewLifecycleOwner, {
            onFansCountChanged(it)
        })

        eventViewModel.newFansNum.observe(viewLifecycleOwner, {
            onNewFansCount(it)
        })

        mViewModel.focusPartying.observe(viewLifecycleOwner, {
            onFocusListLoaded(it)
        })

        eventViewModel.newSysMsgSocket.observe(viewLifecycleOwner, {
            onSysMsgReceived(it)
        })

        eventViewModel.clickMsgTabEvent.observe(viewLifecycleOwner, {
            onClickMsgTab(it)
        })
    }

    private fun onFansCountChanged(integer: Int?) {
        integer?.let {
            CacheUtil.unReadFansCount = it
            if (it > 0) {
                mViewBind.fansCountTv.visibility = View.VISIBLE
                // Counts above 999 are capped, so 1500 shows "999+" while 999 shows "999".
                mViewBind.fansCountTv.text =  if (it > 999) "999+" else it.toString()
            } else {
                mViewBind.fansCountTv.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike onFansCountChanged, this does not update CacheUtil.unReadFansCount.
     */
    private fun onNewFansCount(integer: Int) {
        if (integer > 0) {
            mViewBind.fansCountTv.visibility = View.VISIBLE
            mViewBind.fansCountTv.text =  if (integer > 999) "999+" else integer.toString()
        } else {
            mViewBind.fansCountTv.visibility = View.GONE
        }
    }

    private fun onFocusListLoaded(data: FocusPartyingData?) {
        data?.let { result ->
            if (result.focusList.isNotEmpty())
                addFocusHeaderView(result.focusList)
            else
                messageAdapter.removeAllHeaderView()
        }
    }

    private fun onSysMsgReceived(data: SysMsgSocketData?) {
        data?.let {
            // The unread count comes from the cached system count as-is and is not incremented for
            // this message.
            val user = User(
                "",
                it.content,
                System.currentTimeMillis(),
                0,
                it.title,
                1,
                it.uid,
                CacheUtil.unReadSysMsgCount,
                5,
                0,
                -1
            )
            insertUser(user)
            msgSysDao.addMsgSysBody(
                MsgSysBody(
                    it.id,
                    it.title,
                    it.content,
                    0,
                    System.currentTimeMillis()
                )
            )
        }
    }


    //event
    private fun onClickMsgTab(integer: Int?) {
        integer?.let {
            mViewModel.loadNewFansNum()
            mViewModel.loadFocusPartyingList()
        }
    }

    //network
    private fun onChatListLoaded(chat: PrivateChat?) {
        chat?.let {
            mViewBind.refreshLayout.isRefreshing = false
            // Page 1 replaces the list and later pages append to it.
            if (page == 1) {
                messageAdapter.setList(chat.users)
            } else {
                messageAdapter.addData(chat.users)
            }
            // Paging ends once the server reports no more data (moreData of zero or less).
            if (chat.moreData <= 0) {
                messageAdapter.loadMoreModule.loadMoreEnd()
            } else {
                messageAdapter.loadMoreModule.loadMoreComplete()
            }
            // setList on page 1 replaces the adapter data, so the system-message entry is
            // re-inserted after every chat page. This runs before the unread total is summed, so
            // its count is included.
            insertUser(sysMsgUser)
            // The badge total is the sum of unReadCount over every row currently in the adapter.
            // Rows from pages not yet loaded are not counted.
            CacheUtil.unReadMsgCount = totalUnReadCount
            eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
        }
    }

    private fun onSysMsgListLoaded(msg: SYSMsg?) {
        if (msg != null && msg.contents.isNotEmpty()) {
            CacheUtil.unReadSysMsgCount = msg.unReadCount
            // contents[0] is used as the preview.
            val msgBody = msg.contents[0]
            sysMsgUser = User(
                "",
                msgBody.content,
                msgBody.publishTime,
                0,
                msgBody.title,
                1,
                msgBody.id.toString(),
                mViewModel.sysMsg.value?.unReadCount ?: 0,
                5,
                0,
                -1
            )
            insertUser(sysMsgUser)
            msgSysDao.addBatchMsgSysBody(msg.contents)
        }
    }

    private fun onSettingClick(view: View) {
        reloadOnResume = true
        ARouter.getInstance().build("/message/ui/activity/messageSetting").navigation()
    }

    private fun onContactClick(binding: MessageListActivityBinding, view: View) {
        reloadOnResume = true
        // The fans badge is hidden when the contact screen opens. It is set again by the next
        // fans-count update.
        binding.fansCountTv.visibility = View.GONE
        startActivity(Intent(context, MsgContactActivity::class.java))
    }

    private var msgSysDao = DbManager.db.msgSysDao()
    private val wsEventModel by lazy {
        BaseApp.app.getAppViewModelProvider()[MessageWsEventModel::class.java]
    }

    private val totalUnReadCount: Int
        get() {
            var result = 0
            messageAdapter.data.forEach {
                result += it.unReadCount
            }
            return result
        }

    private val messageAdapter: MessageMultiListAdapter by lazy {
        val adapter = MessageMultiListAdapter(R.layout.message_list_item_notice)
        adapter.onAttachedToRecyclerView(mViewBind.ryView)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            adapter.closeAllItems()
            val user = baseQuickAdapter.data[i] as User
            when (view.id) {
                R.id.rly_msg -> {
                    reloadOnResume = true
                    // Rows built from system messages pass 5 as their item type. Opening one sets
                    // refreshFocusOnResume, so the system preview and its unread count are
                    // reloaded on return.
                    if (user.itemType == 5) {
                        refreshFocusOnResume = true
                        startActivity(
                            Intent(
                                adapter.context,
                                MsgSystemActivity::class.java
                            )
                        )
                    } else {
                        // The count is captured before it is zeroed, so the global unread total
                        // can be reduced by exactly this row's share. For example, 12 total with 3
                        // on this row gives 9.
                        val readCount = user.unReadCount
                        user.unReadCount = 0
                        adapter.notifyDataSetChanged()
                        ARouter.getInstance().build("/message/ui/activity/messagePrivate").withParcelable("user", user).navigation()
                        CacheUtil.unReadMsgCount -= readCount
                        eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
                    }
                }
                R.id.tv_delete -> {
                    // The row disappears locally at once. Server deletion only happens when the
                    // row has a uid.
                    adapter.removeAt(i)
                    user.uid?.let { mViewModel.deleteChat(it) }
                }
                R.id.tv_top -> {
                    // Any value other than 1 is treated as unpinned and becomes 1.
                    if (user.topStatus == 1) {
                        user.topStatus = 0
                    } else {
                        user.topStatus = 1
                    }
                    user.uid?.let {
                        mViewModel.pinChat(it, user.topStatus) {
                            // After the pin call completes, the whole list reloads from page 1 so
                            // the server's ordering of pinned rows is shown.
                            loadMessages()
                        }
                    }
                }
            }
        }
        adapter
    }

    private val focusAdapter: MsgFocusPartyingListAdapter by lazy {
        val adapter = MsgFocusPartyingListAdapter(R.layout.message_item_headview_partying)
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val focus = baseQuickAdapter.data[i] as Focus
            ARouter.getInstance().navigation(IRoomService::class.java)
                .enterRoom(focus.rid.toInt())
            // The chat list reloads when returning from the room.
            reloadOnResume = true
        }
        adapter
    }

    private fun addFocusHeaderView(list: List<Focus>) {
        // A fresh header binding is inflated on every load, and setHeaderView puts it in place of
        // the previous header.
        val headViewBind =
            MessageLayoutHeadviewPartyingListBinding.inflate(layoutInflater)
        focusAdapter.setList(list)
        headViewBind.recyclerView.adapter = focusAdapter
        val view = headViewBind.root
        messageAdapter.setHeaderView(view)
    }

    /**
     * A refresh resets page to 1. A load-more increments page before requesting it, so the second
     * load-more asks for page 3 with 50 rows per page.
     */
    private fun loadMessages(isFirst: Boolean = true) {
        if (isFirst) {
            page = 1
        } else {
            page++
        }
        mViewModel.loadPrivateChat(page, pageSize)
    }

    private fun refreshOnResume() {
        if (reloadOnResume) {
            loadMessages()
            // Flags are cleared after loading, so a set flag causes one reload on the next resume
            // only.
            reloadOnResume = false
        }

        if (refreshFocusOnResume) {
            // Only the first page of 3 is requested, and only the newest entry becomes the list
            // preview.
            mViewModel.loadSysMsg(1, 3)
            refreshFocusOnResume = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.refreshLayout.isRefreshing = true
        mViewBind.refreshLayout.setOnPullRefreshListener(this)
        mViewBind.ryView.adapter = messageAdapter
        mViewBind.imSetting.setOnClickListener {
            onSettingClick(it)
        }
        mViewBind.fansRl.setOnClickListener {
            onContactClick(mViewBind, it)
        }
        messageAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        messageAdapter.loadMoreModule.setOnLoadMoreListener(this)

        val view = CommonLayoutListEmptyBinding.inflate(layoutInflater).root
        messageAdapter.setEmptyView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels a pending refresh-timeout job so it cannot touch the view after destroy.
        refreshJob?.cancel()
    }

    override fun onRefresh() {
        loadMessages()
        mViewModel.loadSysMsg(1, 3)
        mViewModel.loadNewFansNum()
        mViewModel.loadFocusPartyingList()
        // Stop the refresh indicator after a timeout
        refreshJob = taskLaunch(10 * 1000) {
            taskRunOnUiThread {
                if (this.isVisible)
                    mViewBind.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    private fun onMsgReceived(body: MsgChatBody?) {
        body?.let {
            messageAdapter.updateUserByChat(it)
        }
    }

    private fun insertUser(user: User?) {
        user?.let {
            messageAdapter.replaceOrAddHeader(it)
        }
    }

    override fun onLoadMore() {
        loadMessages(false)
    }
}
