package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.MsgSYSDao
import com.sohu.qyx.common.socket.entity.PrivateChat
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.socket.model.ImViewModel
import com.sohu.qyx.common.socket.model.MessageInfo
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.socket.ws.MessageSocketManager
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThread
import com.sohu.qyx.message.databinding.MessageListActivityDialogBinding
import com.sohu.qyx.message.ui.adapter.MessageDialogMultiListAdapter
import com.sohu.qyx.message.ui.dialog.MessagePrivateDialog
import com.sohu.qyx.message.ui.dialog.MsgSystemDialog
import com.sohu.qyx.message.ui.widget.MsgLinearLayoutManager
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import kotlinx.coroutines.Job
import com.sohu.qyx.common.util.DensityUtils

class MessageListFragmentDialog : BaseDialogFragment<MessageListActivityDialogBinding>(),
    OnLoadMoreListener,
    SuperSwipeRefreshLayout.OnPullRefreshListener {
    companion object {
        const val TAG = "MessageListFragmentDialog"

        fun newInstance(uid: String?): MessageListFragmentDialog {
            val dialog = MessageListFragmentDialog()
            val args = Bundle()
            args.putString("uid", uid)
            dialog.arguments = args
            dialog.dialog?.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    private var loading = false

    private var refreshJob: Job? = null

    private var page = 1
    private val pageSize = 20

    private var userList = mutableListOf<User>()

    private val imViewModel: ImViewModel by activityViewModels()
    private val messageListViewModel by activityViewModels<MessageListViewModel>()

    private var msgSysDao: MsgSYSDao = DbManager.db.msgSysDao()

    private var socketManager: MessageSocketManager? = MessageSocketManager.getInstance

    private val messageWsEventModel: MessageWsEventModel by lazy(WsEventModelProvider)

    private val adapter by lazy {
        MessageDialogMultiListAdapter(context, userList).apply {
            onAttachedToRecyclerView(mViewBind.ryView)
            setOnItemChildClickListener { adapter, view, position ->
                val user = (adapter.data[position] as User)
                if (user.itemType == 5) {
                    val system = MsgSystemDialog.newInstance()
                    system.show(childFragmentManager, "MessagePrivateDialog")
                } else {
                    val dialog = MessagePrivateDialog.create(user)
                    dialog.show(childFragmentManager, "MessagePrivateDialog")
                    dialog.setOnDismissListener {
                        taskLaunch(100L) {
                            onRefresh()
                        }
                    }
                    // 显示私聊的时候 减少未读消息次数
                    CacheUtil.unReadMsgCount = CacheUtil.unReadMsgCount - user.unReadCount
                    eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
                }
            }
        }
    }

    private val deleteListener = View.OnClickListener { v ->
        adapter.closeAllItems()
        val user = v.tag
        val dataList = adapter.data
        if (user is User) {
            val indexOfFirst = dataList.indexOf(user)
            if (indexOfFirst != -1) {
                dataList.removeAt(indexOfFirst)
                adapter.notifyItemRemoved(indexOfFirst)
                user.uid?.let { messageListViewModel.deleteChat(it) }
            }
        }
        adapter.closeAllItems()
    }

    private val topListener = View.OnClickListener { v ->
        adapter.closeAllItems()

        val user = v.tag
        val dataList = adapter.data
        if (user is User) {
            dataList.removeAt(dataList.indexOf(user))

            when (user.topStatus) {
                1 -> {
                    user.topStatus = 0
                    dataList.add(user) // 取消置顶
                }
                else -> {
                    user.topStatus = 1
                    dataList.add(0, user) // 置顶
                }
            }

            adapter.setList(dataList)
            adapter.notifyDataSetChanged()

            // 0非置顶 1置顶
            user.uid?.let { messageListViewModel.pinChat(it, user.topStatus) {} }

            adapter.closeAllItems()
        }
    }

    override fun createObserver() {
        messageListViewModel.privateChat.observe(this, {
            if (it != null) {
                generateData(it)
            }
        })

        messageListViewModel.sysMsg.observe(viewLifecycleOwner, Observer {
            it?.let { it1 ->
                if (it1.contents != null && !it1.contents.isNullOrEmpty()) {
                    CacheUtil.unReadSysMsgCount = it1.unReadCount
                    val body = it1.contents[it1.contents.lastIndex]
                    val user = User(
                        "",
                        body.content,
                        body.publishTime,
                        0,
                        body.title,
                        1,
                        body.id.toString(),
                        messageListViewModel.sysMsg.value?.unReadCount ?: 0,
                        5,
                        0,
                        -1
                    )
                    val dataList = adapter.data
                    YLog.e("xxxx", "dataList.size = ${dataList.size}")
                    if (dataList.size > 0) {
                        if (dataList[0].itemType == 5) {
                            dataList.removeAt(0)
                        }
                    }
                    dataList.add(0, user)
                    adapter.setList(dataList)
                    adapter.notifyDataSetChanged()

                    msgSysDao.addBatchMsgSysBody(it1.contents)
                }
            }
        })

        messageWsEventModel.mMsgData.observe(viewLifecycleOwner, {
            it ?: return@observe
            YLog.e("socket table list 1", "mMessageWsEventModel.mMsgData2")
            var isChange = false
            adapter.data.forEach { user ->
                if (user.uid == it.uid) {
                    user.apply {
                        avatar = it.avatar
                        lastChatContent = it.content
                        lastChatTime = it.sendTime
                        nickname = it.nickname
                    }.run { this.unReadCount++ }
                    isChange = true
                }
            }
            if (!isChange) {
                adapter.data.add(
                    User(
                        it.avatar,
                        it.content,
                        it.sendTime,
                        it.msgType,
                        it.nickname,
                        0,
                        it.uid,
                        1,
                        2,
                        it.auditStatus,
                        it.avatarBorder
                    )
                )
            }
            adapter.setList(adapter.data)
            adapter.notifyDataSetChanged()

        })
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375f))
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(true)
        mViewBind.refreshLayout.isRefreshing = true
        mViewBind.refreshLayout.setOnPullRefreshListener(this)

        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(this) // 加载更多监听

        val linearLayoutManager = MsgLinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mViewBind.ryView.layoutManager = linearLayoutManager
        mViewBind.ryView.adapter = adapter
        adapter.setDeleteClickListenerNonNull(deleteListener)
        adapter.setTopClickListenerNonNull(topListener)

        val userInfo = CacheUtil.userInfo

// 服务地址
        val url = "ws://chat.example/private/connector"
        val messageInfo = MessageInfo(url, userInfo?.uid)
        imViewModel.mMessageInfo.value = messageInfo
        val manager = MessageSocketManager.getInstance
        imViewModel.initWsManager(manager)
        socketManager = manager


    }

    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
    }

    override fun onLoadMore() {
        YLog.e("MessageDialogMultiListAdapter ", "onLoadMore")
        page++
        messageListViewModel.loadPrivateChat(page, pageSize)
    }

    override fun onRefresh() {
        YLog.e("MessageDialogMultiListAdapter ", "onRefresh")
        page = 1
        messageListViewModel.loadPrivateChat(page, pageSize)
        refreshJob = taskLaunch(10 * 1000L) {
            taskRunOnUiThread { mViewBind.refreshLayout.isRefreshing = false }
        }
    }

    private fun generateData(chat: PrivateChat) {
        mViewBind.refreshLayout.isRefreshing = false

        userList.clear()
        userList = chat.users as MutableList<User>
        YLog.e("xxxx", "page = $page")
        when {
            page == 1 -> {
                adapter.setList(userList)
            }
            else -> {
                adapter.addData(userList)
            }
        }
        if (chat.moreData <= 0) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        adapter.notifyDataSetChanged()
        messageListViewModel.loadSysMsg(page, pageSize)

        CacheUtil.unReadMsgCount = getAllUnreadMsgCount()
        eventViewModel.newMsgNum.value = CacheUtil.unReadMsgCount
    }

    private fun getAllUnreadMsgCount(): Int {
        var allUnread = 0

        adapter.data.forEach {
            allUnread += it.unReadCount
        }
        YLog.v("=====getAllUnreadMsgCount=", allUnread.toString())
        return allUnread
    }
}

private object WsEventModelProvider : Function0<MessageWsEventModel> {
    override fun invoke(): MessageWsEventModel {
        return BaseApp.app.appViewModelProvider.get(MessageWsEventModel::class.java)
    }

}
