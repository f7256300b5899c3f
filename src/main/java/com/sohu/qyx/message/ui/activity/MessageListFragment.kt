package com.sohu.qyx.message.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.data.MsgSysBody
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.MsgSYSDao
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
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.Focus
import com.sohu.qyx.message.data.FocusPartyingData
import com.sohu.qyx.message.databinding.MessageLayoutHeadviewPartyingListBinding
import com.sohu.qyx.message.databinding.MessageListActivityBinding
import com.sohu.qyx.message.ui.adapter.MessageMultiListAdapter
import com.sohu.qyx.message.ui.adapter.MsgFocusPartyingListAdapter
import com.sohu.qyx.message.ui.widget.MsgLinearLayoutManager
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import kotlinx.coroutines.Job

@Route(path = "/message/ui/activity/messageList")
class MessageListFragment : BaseFragment<MessageListViewModel, MessageListActivityBinding>(),
    OnLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {

    private var pendingFlag = false
    private var refreshJob: Job? = null

    private var page = 1
    private val pageSize = 20
    private var userList = mutableListOf<User>()

    var msgSysDao: MsgSYSDao = DbManager.db.msgSysDao()

    private val wsEventModel by lazy {
        BaseApp.app.appViewModelProvider.get(MessageWsEventModel::class.java)
    }

    private val msgAdapter by lazy {
        val adapter = MessageMultiListAdapter(context, userList).apply {
            onAttachedToRecyclerView(mViewBind.ryView)
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(this, view, position)
            }
        }

        adapter
    }

    private val partyingAdapter =
        MsgFocusPartyingListAdapter(R.layout.message_item_headview_partying).apply {
            setOnItemClickListener { adapter, view, position ->
                onFocusItemClick(adapter, view, position)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.refreshLayout.run {
            setRefreshing(true)
            setOnPullRefreshListener(this@MessageListFragment)
        }

        msgAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            setOnLoadMoreListener(this@MessageListFragment)
        }

        val mLinearLayoutManager = MsgLinearLayoutManager(context)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mViewBind.ryView.run {
            layoutManager = mLinearLayoutManager
            adapter = msgAdapter
        }

        msgAdapter.apply {
            setOnDeleteClickListener(deleteListener)
            setOnTopClickListener(topListener)
            setEmptyView(CommonLayoutListEmptyBinding.inflate(layoutInflater).root)
        }

        mViewBind.settingBtn.run {
            setOnClickListener {
                openMessageSetting(it)
            }
        }
        mViewBind.contactBtn.run {
            setOnClickListener {
                openContacts(it)
            }
        }

    }

    override fun createObserver() {
        mViewModel.privateChatData().observe(this) { chat ->
            onPrivateChatLoaded(chat)
        }

        mViewModel.sysMsgData().observe(viewLifecycleOwner) { msg ->
            onSysMsgLoaded(msg)
        }

        wsEventModel.setMsgObserver {
            onChatMessageReceived(it)
        }
        /**
         * 未读粉丝数，达到上线显示"999+"，否则就显示真实数值
         * 根据未读粉丝数量，决定气泡是否展示
         */
        mViewModel.unreadFansCount().observe(viewLifecycleOwner, {
            onUnreadFansCount(it)
        })

        eventViewModel.newFansNum.observe(viewLifecycleOwner, { num ->
            onNewFansNum(num)
        })

        mViewModel.focusPartyingData().observe(viewLifecycleOwner, {
            onFocusListUpdated(it)
        })

        eventViewModel.newSysMsgSocket.observe(viewLifecycleOwner, { socket ->
            onNewSysMsgSocket(socket)
        })
        eventViewModel.clickMsgTabEvent.observe(viewLifecycleOwner, { isDoubleClick ->
            onClickMsgTab(isDoubleClick)
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        refreshJob?.cancel()
    }

    override fun onLoadMore() {
        YLog.e("MessageMultiListAdapter ", "onLoadMore")

        page += 1
        mViewModel.getPrivateChatList(page, pageSize)
    }

    override fun onRefresh() {
        YLog.e("MessageMultiListAdapter ", "onRefresh")

        page = 1
        msgAdapter.data.clear()
        mViewModel.sysMsgData().value = null
        mViewModel.privateChatData().value = null
        mViewModel.getPrivateChatList(page, pageSize)

        refreshJob = taskLaunch(10000) {
            // 10秒后停止刷新动画
            mViewBind.refreshLayout.setRefreshing(false)
        }

        mViewModel.getUnreadFansCount()
        mViewModel.getFocusPartyingList()
    }

    override fun onResume() {
        super.onResume()

        page = 1
        msgAdapter.data.clear()
        mViewModel.sysMsgData().value = null
        mViewModel.privateChatData().value = null

        mViewModel.getPrivateChatList(page, pageSize)
    }

    /**
     * 关注的正在开播列表
     */
    private fun onFocusListUpdated(data: FocusPartyingData?) {
        data?.let {
            if (it.focusList.isNotEmpty()) {
                showPartyingHeadView(it.focusList)
            } else {
                msgAdapter.removeAllHeaderView()
            }
        }
    }

    fun showPartyingHeadView(list: List<Focus>) {
        val itemBind =
            MessageLayoutHeadviewPartyingListBinding.inflate(layoutInflater)

        partyingAdapter.setList(list)
        itemBind.ryPartying.adapter = partyingAdapter

        msgAdapter.setHeaderView(itemBind.root)
    }

    private fun onPrivateChatLoaded(chat: PrivateChat?) {
        mViewBind.refreshLayout.setRefreshing(false)

        chat?.let {
            userList.clear()
            userList = it.users as MutableList<User>

            YLog.e("xxxx", "page = $page")
            if (page == 1) {
                val data = userList
                msgAdapter.setList(data)
            } else if (page in 2..10) {
                msgAdapter.addData(userList)
            }

            if (it.moreData > 0) {
                msgAdapter.loadMoreModule.loadMoreComplete()
            } else {
                msgAdapter.loadMoreModule.loadMoreEnd(true)
            }

            msgAdapter.notifyDataSetChanged()

            mViewModel.getSysMsgList(page, pageSize)

            CacheUtil.unReadMsgCount = computeUnreadMsgCount()
            eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
        }
    }

    private fun onSysMsgLoaded(msg: SYSMsg?) {
        if (msg?.contents != null && msg.contents.isNotEmpty()) {
            CacheUtil.unReadSysMsgCount = msg.unReadCount

            val msgSysBody = msg.contents[msg.contents.lastIndex]
            val allData = msgAdapter.data
            val mSysUnReadCountBean = mViewModel.sysMsgData().value
            val user = User("", msgSysBody.content, msgSysBody.publishTime,
                0, msgSysBody.title, 1, msgSysBody.id.toString(),
                mSysUnReadCountBean?.unReadCount ?: 0,
                5)
            YLog.e("xxxx", "dataList.size = " + allData.size)
            if (allData.size > 0 && allData[0].itemType == 5) {
                allData.removeAt(0)
            }

            allData.add(0, user)
            msgAdapter.data = allData
            msgAdapter.notifyDataSetChanged()
            msgSysDao.addBatchMsgSysBody(msg.contents as MutableList<MsgSysBody>)
        }

    }

    private fun onChatMessageReceived(msgBody: MsgChatBody?) {
        msgBody?.let {
            YLog.e("socket table list 1", "mWsEventModel.mMsgData2")

            val allData = msgAdapter.data
            var isExisted = false
            allData.forEach { user ->
                if (user.uid.equals(it.uid)) {
                    user.avatar = it.avatar
                    user.lastChatContent = it.content
                    user.lastChatTime = it.sendTime
                    user.nickname = it.nickname
                    user.unReadCount += 1
                    isExisted = true
                }
            }

            if (!isExisted) {
                val user = User(it.avatar, it.content, it.sendTime, it.msgType,
                    it.nickname, 0, it.uid,
                    1,
                    2)
                allData.add(user)
            }

            msgAdapter.data = allData
            msgAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 未读粉丝数，达到上线显示"999+"，否则就显示真实数值
     * 根据未读粉丝数量，决定气泡是否展示
     */
    private fun onUnreadFansCount(fansNum: Int?) {
        fansNum?.let {
            CacheUtil.unReadFansCount = it
            if (it > 0) {
                mViewBind.fansCountTv.isVisible = true

                // 设置粉丝数字
                mViewBind.fansCountTv.text = if (it > 999) {
                    "999+"
                } else {
                    it.toString()
                }
            } else {
                mViewBind.fansCountTv.isVisible = false
            }
        }
    }

    private fun onNewFansNum(fansNum: Int) {
        if (fansNum > 0) {
            mViewBind.fansCountTv.isVisible = true
            mViewBind.fansCountTv.text = if (fansNum > 999) {
                "999+"
            } else {
                fansNum.toString()
            }
        } else {
            mViewBind.fansCountTv.isVisible = false
        }
    }

    private fun onClickMsgTab(isDoubleClick: Int?) {
        isDoubleClick?.let {
            onRefresh()
        }
    }

    private fun onNewSysMsgSocket(socketData: SysMsgSocketData?) {
        socketData?.let {
            val sysUser = User("", it.content, System.currentTimeMillis(), 0,
                it.title, 1, it.uid, CacheUtil.unReadSysMsgCount,
                5)
            val data = msgAdapter.data
            if (data.size > 0 && data[0].itemType == 5) {
                data[0] = sysUser
            } else {
                data.add(0, sysUser)
            }
            msgAdapter.notifyDataSetChanged()

            msgSysDao.addMsgSysBody(MsgSysBody(it.id, it.title, it.content, 0,
                System.currentTimeMillis()))
        }
    }

    private fun openMessageSetting(view: View) {

        ARouter.getInstance().build("/message/ui/activity/messageSetting")
            .navigation()
    }

    private val deleteListener = View.OnClickListener { view ->
        msgAdapter.closeMenu()
        val data = view.tag as User

        val allData = msgAdapter.data
        if (data is User) {
            val index = allData.indexOf(data)
            if (index != -1) {
                allData.removeAt(index)
                msgAdapter.notifyItemRemoved(index)
                data.uid?.let {
                    mViewModel.deletePrivateChat(it)
                }
            }
        }
        msgAdapter.closeMenu()
    }
    private val topListener = View.OnClickListener { view ->
        msgAdapter.closeMenu()
        val data = view.tag as User
        val allData = msgAdapter.data
        if (data is User) {
            val index = allData.indexOf(data)
            allData.removeAt(index)
            //如果是置顶状态
            if (data.topStatus == 1) {
                data.topStatus = 0
                allData.add(data)
                //如果是非置顶状态
            } else {
                data.topStatus = 1
                allData.add(0, data)
            }

            msgAdapter.data = allData
            msgAdapter.notifyDataSetChanged()
            //调用置顶、取消置顶接口
            data.uid?.let {
                mViewModel.updateTopStatus(it, data.topStatus)
            }
            msgAdapter.closeMenu()
        }
    }

    private fun onFocusItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = adapter.data[position] as Focus


        ARouter.getInstance().navigation(IRoomService::class.java)
            .enterRoom(user.rid.toInt())
    }

    private fun onItemChildClick(
        adapter: MessageMultiListAdapter, view: View,
        position: Int,
    ) {
        val user = adapter.data[position] as User

        if (user.itemType == 5) {
            startActivity(Intent(adapter.context, MsgSystemActivity::class.java))
            return
        }
        ARouter.getInstance().build("/message/ui/activity/messagePrivate")
            .withParcelable("user", user)
            .navigation()

        CacheUtil.unReadMsgCount = CacheUtil.unReadMsgCount - user.unReadCount

        // 更新点Tab的时候有没有小红点的的
        eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
    }

    fun computeUnreadMsgCount(): Int {
        var count = 0
        msgAdapter.data.forEach {
            count += it.unReadCount
        }
        YLog.v("=====getAllUnreadMsgCount=", count.toString())
        return count
    }

    private fun openContacts(view: View) {
        mViewBind.fansCountTv.isVisible = false
        startActivity(Intent(context, MsgContactActivity::class.java))
    }
}
