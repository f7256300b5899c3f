/*
 * Shows a room's chat feed in a RecyclerView, turning history records, live websocket events and
 * gift notifications into styled message items through SpanMessageBuilder and adding them to
 * MessageListAdapter. When the activity-scoped ImViewModel publishes chat info, a new
 * WebSocketManager is created and connected, and its events arrive through the activity-scoped
 * WsEventModel. Each add is followed by scrollToBottom, which follows the newest item while
 * autoScrollEnabled is true and otherwise shows a new-message tip. A user drag turns following
 * off, and coming to rest on the last item turns it back on. Long-pressing another user's chat
 * message opens a popup that sends logged-in users to the report screen.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.SpanMessageBuilder
import com.sohu.qyx.chat.entity.MessageItem
import com.sohu.qyx.chat.last.model.ImViewModel
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.ChatBody
import com.sohu.qyx.chat.last.ws.EnterBody
import com.sohu.qyx.chat.last.ws.WebSocketManager
import com.sohu.qyx.chat.utils.ChatItemDecoration
import com.sohu.qyx.chat.utils.ScrollLinearLayoutManager
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonBubbleViewBinding
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.ext.getVmClazz
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.view.BubblePopupWindow
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThreadLaunch
import com.sohu.qyx.room.databinding.RoomChatFragmentBinding
import com.sohu.qyx.room.ui.adapter.MessageListAdapter
import com.sohu.qyx.room.viewModel.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment<RoomViewModel, RoomChatFragmentBinding>() {

    /**
     * Long presses show the report popup only for items of itemType 1 whose payload is a ChatBody
     * from a uid other than the cached user's. Every path returns true, so each long press counts
     * as consumed even when nothing is shown.
     */
    private val messageAdapter by lazy {
        MessageListAdapter().apply {
            onAttachedToRecyclerView(mViewBind.rvMessageList)
            setOnItemChildLongClickListener { adapter, view, position ->
                val messageItem = adapter.getItemOrNull(position) as? MessageItem
                if (messageItem?.itemType != 1) {
                    return@setOnItemChildLongClickListener true
                }
                val reportMsg = messageItem?.payload as? ChatBody
                if (reportMsg == null || CacheUtil.userInfo?.uid == reportMsg.uid) {
                    return@setOnItemChildLongClickListener true
                }
                // The click handler on the shared popup is replaced on each long press, so it
                // always reports the message pressed last. When the user is not logged in, a click
                // does nothing and the popup stays open.
                reportPopup.contentView?.clickNoRepeat {
                    if (CacheUtil.isLogin()) {
                        RouterPath.routerNavigation(
                            "/room/activity/report",
                            mapOf(
                                "roomId" to reportMsg.rid.toString(),
                                "targetUid" to reportMsg.uid,
                                "reason" to reportMsg.content,
                                "cat" to 2
                            )
                        )
                        reportPopup.dismiss()
                    }
                }
                reportPopup.show(
                    view, Gravity.TOP, 0.5f, 0L
                )
                return@setOnItemChildLongClickListener true
            }
        }
    }

    /**
     * Holds the live connection so it can be released before a replacement is made and when the
     * fragment is torn down.
     */
    private var socketManager: WebSocketManager? = null

    /**
     * Records whether the layout manager has already been switched to stackFromEnd, so the
     * first-visible-position check and the switch happen only once.
     */
    private var stackFromEnd = false

    private val imViewModel by activityViewModels<ImViewModel>()

    private val wsEventModel by activityViewModels<WsEventModel>()

    override fun createViewModel(): RoomViewModel {
        return ViewModelProvider(requireActivity()).get<RoomViewModel>(getVmClazz(this))
    }

    override fun createObserver() {
        imViewModel.chatInfo.observe(this) { chatInfo ->
            chatInfo?.let {
                // Releases any previous connection before new chat info replaces it, so this
                // fragment keeps a single live socket. The new manager is also stored on
                // imViewModel for other users of that activity-scoped model.
                socketManager?.release()
                socketManager = WebSocketManager(it, wsEventModel).also { socket ->
                    imViewModel.webSocketManager = socket
                    socket.connect(it.recon)
                }
            }
        }
        mViewModel.chatHistoryLiveData.observe(this) { historyList ->
            historyList?.let {
                val items = mutableListOf<MessageItem>()
                // Walks the history from its last element to its first, so a list [c, b, a] is
                // appended as a, b, c. Ops other than chat and enter are skipped.
                it.asReversed().forEach { msg ->
                    when (msg.op) {
                        "chat" -> items += with(SpanMessageBuilder) { msg.buildChatMessage(childFragmentManager) }
                        "enter" -> items += with(SpanMessageBuilder) {
                            // Enter records from history are rebuilt as EnterBody so they render
                            // through the same builder as live enter events.
                            EnterBody(
                                charmLevel = msg.charmLevel,
                                fortuneLevel = msg.fortuneLevel,
                                ifAdmin = msg.ifAdmin,
                                nickname = msg.nickname,
                                uid = msg.uid
                            ).buildEnterMessage(childFragmentManager)
                        }
                    }
                }
                messageAdapter.appendItems(items)
                scrollToBottom()
            }
        }
        with(wsEventModel) {
            // These two events use observeForever with stored Observer fields, so they keep firing
            // whatever the lifecycle state until onDestroyView removes them. The other events here
            // are bound to a lifecycle owner.
            enterEvent.observeForever(enterObserver)
            chatEvent.observeForever(chatObserver)
            countEvent.observe(this@ChatFragment) {
                // Writes the event value into the current user bean's ifAdmin field before adding
                // an admin-change line. If userBeanLiveData has no value, only the line is added.
                mViewModel.userBeanLiveData.value?.ifAdmin = it
                messageAdapter.addMessage(with(SpanMessageBuilder) { it.buildAdminChangeMessage() })
                scrollToBottom()
            }
            giftMessage.observe(this@ChatFragment) {
                YLog.v("=========收到送礼消息22=", it.toString())
                it?.let {
                    taskLaunch {
                        // Looks up the gift icon path in the local database off the main thread,
                        // then builds the message on Main. A missing path is passed as an empty
                        // string.
                        val iconPath = DbManager.db.giftEntityDao().queryGiftIconPath(it.giftId)
                        withContext(Dispatchers.Main) {
                            val chatBody = ChatBody(
                                charmLevel = it.user.charmLevel,
                                fortuneLevel = it.user.fortuneLevel,
                                ifAdmin = it.user.ifAdmin,
                                nickname = it.user.nickname,
                                uid = it.user.uid,
                                content = "赠送给",
                                tuserName = it.toUser.nickname
                            )
                            // buildGiftMessage hands the finished item to the callback, and only
                            // then is it added and the list scrolled.
                            with(SpanMessageBuilder) { chatBody.buildGiftMessage(
                                requireContext(), childFragmentManager,
                                it.giftName, iconPath ?: "", it.num
                            ) { msg ->
                                messageAdapter.addMessage(msg)
                                scrollToBottom()
                            } }
                        }
                    }
                }
            }
        }
        // Bound to viewLifecycleOwner, unlike the other observers, which use the fragment itself
        // as owner.
        mViewModel.bannerLiveData.observe(viewLifecycleOwner){
           it?.let {
               mViewBind.bannerView.setData(it)
           }
        }
    }

    /**
     * Each enter event adds a feed line and also queues a separate MessageItem for the entrance
     * animation view. That item has the EnterBody attached as its payload.
     */
    private val enterObserver = Observer<EnterBody> {
        messageAdapter.addMessage(
            with(SpanMessageBuilder) { it.buildEnterMessage(childFragmentManager) }
        )
        mViewBind.enterAnimationView.addEnterMsg(
            MessageItem(
                0, false, SpannableStringBuilder(
                    "${it.nickname} 登场了"
                )
            ).apply {
                payload = it
            }
        )
        scrollToBottom()
    }

    private val chatObserver = Observer<ChatBody> {
        messageAdapter.addMessage(
            with(SpanMessageBuilder) { it.buildChatMessage(childFragmentManager) }
        )
        scrollToBottom()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.loadBanner(3)
        with(mViewBind) {
            // Tapping the tip turns following back on, hides the tip and jumps to the newest item.
            tvNewMsgTip.setOnClickListener {
                autoScrollEnabled = true
                it.visibility = View.GONE
                scrollToBottom()
            }
            rvMessageList.apply {
                layoutManager = ScrollLinearLayoutManager(activity).apply {
                    orientation = RecyclerView.VERTICAL
                    isAutoMeasureEnabled = false
                }
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    ChatItemDecoration(
                        resources.getDimensionPixelOffset(
                            com.sohu.qyx.room.R.dimen.dp_4
                        )
                    )
                )
                adapter = messageAdapter
                // The callback value is compared with RecyclerView scroll states, and a drag stops
                // following. When scrolling goes idle with following off, the list checks whether
                // the last visible position equals itemCount - 1, for example position 19 of 20
                // items. If so, following resumes and the tip is hidden.
                addScrollListenner { dx ->
                    if (dx == RecyclerView.SCROLL_STATE_DRAGGING) {
                        autoScrollEnabled = false
                    } else if (dx == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!autoScrollEnabled) {
                            val checkAtBottom = (layoutManager as? LinearLayoutManager)?.let {
                                it.findLastVisibleItemPosition() == adapter!!.itemCount - 1
                            } == true
                            if (checkAtBottom) {
                                autoScrollEnabled = true
                                tvNewMsgTip.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the scroll listener, the tip click and scrollToBottom. While true, each new
     * message pulls the list to the bottom.
     */
    private var autoScrollEnabled = true

    /**
     * With an empty adapter, scrollToBottom returns early and neither scrolls nor shows the tip.
     * Otherwise the scroll is posted to the UI thread.
     */
    fun scrollToBottom() {
        if (messageAdapter.itemCount == 0) {
            return
        }
        if (autoScrollEnabled) {
            taskRunOnUiThreadLaunch {
                mViewBind.rvMessageList.apply {
                    scrollToPosition(messageAdapter.itemCount - 1)
                    // Once the list no longer fits on screen, anchor it to the bottom
                    if (!stackFromEnd && (layoutManager as LinearLayoutManager).let {
                            val first = it.findFirstVisibleItemPosition()
                            // A first visible position above 0 means the top item has scrolled
                            // off, so the content is taller than the list.
                            first > 0
                        }) {
                        stackFromEnd = true
                        (layoutManager as? LinearLayoutManager)?.stackFromEnd = true
                    }
                }
            }
        } else {
            // With following off, the new item stays off screen and the tip is shown instead.
            mViewBind.tvNewMsgTip.visibility = View.VISIBLE
        }
    }

    /**
     * Created on the first long press, with its bubble text set once. Its content view's click
     * handler is set anew on each long press.
     */
    private val reportPopup: BubblePopupWindow by lazy {
        BubblePopupWindow(context).apply {
            val binding = CommonBubbleViewBinding.inflate(layoutInflater).apply {
                tvBubbleContent.text = "举报"
            }
            contentView = binding.root
        }
    }

    override fun onDestroy() {
        // The socket is released here and also in onDestroyView.
        socketManager?.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        addRoomLog("ChatFragment onDestroyView")
        socketManager?.release()
        // Removes the observeForever observers registered in createObserver. Without this step,
        // the events would keep calling into this fragment and its binding after the view is gone.
        wsEventModel.enterEvent.removeObserver(enterObserver)
        wsEventModel.chatEvent.removeObserver(chatObserver)
        super.onDestroyView()
    }
}
