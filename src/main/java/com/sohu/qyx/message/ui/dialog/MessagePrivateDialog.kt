/*
 * Shows a bottom-anchored private chat with the single user passed in the arguments. When online,
 * history pages come from the view model; each page is saved to the local message table, merged
 * with earlier pages, sorted by send time and redrawn. When offline, or when loading fails with
 * nothing shown, the local table is drawn instead. Live messages from the socket event model and
 * the user's own sends go through appendMessage, which stores and shows each seq once. Socket
 * replies and audit deletions then update those rows in both the adapter and the database, matched
 * by seq or msgId, and every render path shares lastMsgTime to decide timestamp visibility.
 */
package com.sohu.qyx.message.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.databinding.CommonBubbleViewBinding
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.MsgChatDao
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.socket.entity.AuditDel
import com.sohu.qyx.common.socket.entity.ChatReply
import com.sohu.qyx.common.socket.entity.Contents
import com.sohu.qyx.common.socket.entity.HistoryChat
import com.sohu.qyx.common.socket.entity.MessageSend
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.socket.ws.MessageSocketManager
import com.sohu.qyx.common.ui.view.BubblePopupWindow
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThreadLaunch
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageListItemPrivateDialogBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import app.chat.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.sohu.qyx.common.util.AppContext

/**
 * Implements the pull-refresh listener so that pulling down requests the next, older history page
 * through onRefresh.
 */
class MessagePrivateDialog : BaseDialogFragment<MessageListItemPrivateDialogBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener {
    companion object Factory {
        const val TAG = "MessagePrivateDialog"

        /**
         * Stores the user under the "user" key, which initView reads back; with a null user no
         * history is requested and getLocalMessages would throw.
         */
        fun create(user: User?): MessagePrivateDialog {
            return MessagePrivateDialog().apply {
                val bundle = Bundle()
                bundle.putParcelable("user", user)
                arguments = bundle
            }
        }
    }

    private var user: User? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var inputFragment: InputDialogFragment? = null

    /**
     * Starts at 1 and is incremented before each older-page request; onHistoryLoaded scrolls to
     * the bottom only while it is still 1.
     */
    private var page = 1
    private val pageSize = 20
    private var showTime = true
    /**
     * Send time of the last item added to the adapter; each new item is compared against it to
     * decide whether its timestamp row is visible.
     */
    private var lastMsgTime: Long = 0
    /**
     * Millis modulo 1,000,000,000 fits in an Int, e.g. 1700000123456 becomes 123456. onSend
     * rewrites it and uses it as the local echo's msgId and seq and as the socket seq, so replies
     * can be matched back to the echo.
     */
    private var msgSeed = (System.currentTimeMillis() % 1000000000).toInt()
    /**
     * Flips to true once, when scrollToBottom finds the list taller than the screen, so the layout
     * manager is switched only one time.
     */
    private var stackFromEnd = false
    private val socketManager by lazy { MessageSocketManager.getInstance }

    private val viewModel by viewModels<MessagePrivateViewModel>()
    private val wsEventModel by lazy {
        BaseApp.app.getAppViewModelProvider().get(MessageWsEventModel::class.java)
    }

    /**
     * Despite the name, this gates auto-scrolling: it goes false while the user drags the list and
     * true again once it settles with the last item visible.
     */
    private var canLoadMore = true
    private var msgChatDb: MsgChatDao = DbManager.db.msgChatDao()

    /**
     * Fed by historyFailed; falls back to the local table only when the adapter is still empty, so
     * items already shown are not duplicated.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true && chatAdapter.data.isEmpty()) {
            appendLocalMessages()
        }
    }

    /**
     * Only messages whose sender is the chat partner are appended; the user's own messages are
     * echoed locally by onSend.
     */
    private fun onMsgReceived(body: MsgChatBody?) {
        if (body != null && body.uid.equals(user?.uid)) {
            appendMessage(body)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSettingClick(view: View) {
        ChatSettingDialog.newInstance(user).show(childFragmentManager, TAG)
    }

    private var contentsList: MutableList<Contents> = mutableListOf()

    /**
     * Built once and reused for every long press; its click handler is reassigned on each press,
     * so it always reports the latest message.
     */
    private val reportPopup by lazy {
        val popView = BubblePopupWindow(context)
        val cv = CommonBubbleViewBinding.inflate(layoutInflater)
        cv.tvBubbleContent.text = "举报"
        popView.contentView = cv.root
        popView
    }
    /**
     * The adapter is attached by hand here, and its child click handlers route to the two methods
     * below.
     */
    private val chatAdapter by lazy {
        MessageChatAdapter().apply {
            onAttachedToRecyclerView(mViewBind.ryViewChat)
            setOnItemChildLongClickListener(this@MessagePrivateDialog::onItemChildLongClick)
            setOnItemChildClickListener(this@MessagePrivateDialog::onItemChildClick)
        }
    }

    // Only messages from the other user (item type 2) can be reported
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Every path returns true, so the long press is consumed even when nothing is shown.
        val messageItem = adapter.getItemOrNull(position)
        if (messageItem !is MultiMessageItem) {
            return true
        }
        if (messageItem.itemType != 2) {
            return true
        }
        val body = messageItem.body ?: return true
        // The popup never appears for the user's own messages.
        if (CacheUtil.userInfo?.uid != body.uid) {
            val popView = reportPopup
            // A user who is not logged in gets no navigation, and the popup stays open.
            popView.contentView?.clickNoRepeat {
                if (CacheUtil.isLogin()) {
                    RouterPath.routerNavigation(
                        "/room/activity/report", mapOf(
                            Pair("targetUid", body.uid),
                            Pair("cat", 4),
                            Pair("catId", body.msgId.toString())
                        ) as Map<String, Any>
                    )
                    popView.dismiss()
                }
            }
            popView.show(view, Gravity.BOTTOM, 0.5f, 0)
        }
        return true
    }

    /**
     * Type 2 items, from the partner, open chat settings for the partner; any other item,
     * including a missing one, opens the detail page for a User built from the item's avatar and
     * nickname and the current user's uid.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val messageItem = adapter.getItemOrNull(position) as? MultiMessageItem
        if (messageItem != null && messageItem.itemType == 2) {
            ARouter.getInstance().build("/message/ui/activity/ChatSetting").withParcelable("user", user).navigation()
        } else {
            val messItemUser = User(messageItem?.body?.avatar, "", 0, 0, messageItem?.body?.nickname, 0, CacheUtil.userInfo?.uid, 1, 1, 0, -1)
            ARouter.getInstance().build("/message/ui/activity/personalDetail").withParcelable("user", messItemUser).navigation()
        }
    }

    private val inputListener = object : InputDialogFragment.InputListener {
        // Shows a local echo only when logged in, but sends through the socket whenever the
        // partner uid exists. A 200 status closes the input; any other status marks the echo with
        // that status, found by the shared msgSeed.
        override fun onSend(str: String) {
            msgSeed = (System.currentTimeMillis() % 1000000000).toInt()
            if (CacheUtil.userInfo != null) {
                val msgChatBody = MsgChatBody()
                msgChatBody.msgId = msgSeed.toLong()
                msgChatBody.seq = msgSeed.toLong()
                msgChatBody.offlineId = 0
                msgChatBody.uid = CacheUtil.userInfo?.uid
                msgChatBody.toUid = user?.uid
                msgChatBody.avatar = CacheUtil.userInfo?.avatar
                msgChatBody.msgType = 0
                msgChatBody.itemType = 0
                msgChatBody.status = 0
                msgChatBody.content = str
                msgChatBody.sendTime = System.currentTimeMillis()
                appendMessage(msgChatBody)
                // The input text is cleared only after the echo has been added, so a failed send
                // leaves the text behind.
                inputFragment?.view?.findViewById<EditText>(R.id.message_et_input)?.text?.clear()
            }
            user?.uid?.let { uid ->
                socketManager.sendMsg(msgSeed, str, uid) { seq, status ->
                    if (status == 200) {
                        inputFragment?.dismissAllowingStateLoss()
                    } else {
                        chatAdapter.updateStatus(seq.toLong(), status)
                    }
                }
            }
        }

        // Because the window uses SOFT_INPUT_ADJUST_NOTHING, room for the keyboard is made by
        // bottom padding; the emoji panel needs none.
        override fun onInputChange(inputHeight: Int, isShowEmoji: Boolean) {
            mViewBind.inputLayout.setPadding(0, 0, 0, if (isShowEmoji) 0 else inputHeight)
        }

        override fun dismiss(inputStr: String) {
            onInputChange(0)
            // Mirrors the unsent text, with emoji rendered, in the bottom menu field so the draft
            // stays visible after the input closes.
            mViewBind.bottomMenuLayout.tvMenuInput.text =
                MessageSend.getEmojiSmileyBuilder(AppContext.get(), inputStr, true)
        }
    }

    override fun createObserver() {
        viewModel.historyChat.observe(viewLifecycleOwner, { onHistoryLoaded(it) })
        viewModel.historyFailed.observe(viewLifecycleOwner, { onLoadingChanged(it) })
        wsEventModel.setMsgObserver { onMsgReceived(it) }
        wsEventModel.mChatReply.observe(viewLifecycleOwner, { onChatReply(it) })
        wsEventModel.mMsgAuditDel.observe(viewLifecycleOwner, { onAuditDel(it) })
    }

    /**
     * Stops the refresh spinner and marks the conversation read for every result. A moreData of 0
     * disables further pulls. Pages accumulate in contentsList and are re-sorted ascending by
     * sendTime, so an older page 2 lands ahead of page 1 before the whole list is redrawn.
     */
    private fun onHistoryLoaded(chat: HistoryChat?) {
        mViewBind.swipeLayout.isRefreshing = false
        user?.uid?.let { MessageSocketManager.getInstance.readMsg("", 1, it) {} }
        if (chat != null) {
            if (chat.moreData == 0) {
                mViewBind.swipeLayout.isEnabled = false
            }
            saveHistory(chat.contents)
            contentsList.addAll(chat.contents)
            if (contentsList.size > 1) {
                contentsList.sortWith(Comparator { o1, o2 -> compareValues(o1.sendTime, o2.sendTime) })
            }
            setMessages(contentsList, page == 1)
        }
    }

    /**
     * Any non-200 status marks the row failed by seq in both the adapter and the database. On 200,
     * the server msgId is read from the reply map and replaces the seed msgId on the first local
     * row with the same seq; if msgId is missing, the seq is used instead. The return leaves the
     * whole method, and parse errors are only printed.
     */
    private fun onChatReply(reply: ChatReply?) {
        if (reply != null) {
            if (reply.status != 200) {
                chatAdapter.updateStatus(reply.seq.toLong(), reply.status)
                msgChatDb.updateMsgStatus(reply.status, reply.seq.toLong())
            } else {
                try {
                    if (reply.data is LinkedTreeMap<*, *>) {
                        val msgId = Gson().toJsonTree(reply.data).asJsonObject.get("msgId")?.asLong
                        getLocalMessages().forEach {
                            if (it.seq == reply.seq.toLong() && msgId != it.msgId) {
                                msgChatDb.updateMsgId(msgId ?: it.seq, it.seq)
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Marks only the first local row with the deleted msgId as audit status -1, both in the
     * database and in the shown item.
     */
    private fun onAuditDel(del: AuditDel?) {
        if (del != null) {
            getLocalMessages().forEach {
                if (del.msgId == it.msgId) {
                    msgChatDb.updateMsgAuditStatus(-1, del.msgId)
                    chatAdapter.updateAuditStatus(it.seq, del.msgId, -1)
                    return
                }
            }
        }
    }

    /**
     * The user must be read from the arguments before anything else, because the history request
     * and the title both depend on it.
     */
    override fun initView() {
        user = arguments?.getParcelable("user")
        dialog?.setCanceledOnTouchOutside(true)
        if (NetworkUtil.isOnline(context)) {
            user?.uid?.let { viewModel.loadHistoryChat(it, page, pageSize) }
        } else {
            appendLocalMessages()
        }

        mViewBind.imBack.setOnClickListener { onCloseClick(it) }
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.tvTitle.text = user?.nickname
        mViewBind.ryViewChat.adapter = chatAdapter
        mViewBind.ryViewChat.addScrollListenner {
            when (it) {
                0 -> {
                    // Re-enables auto-scroll only in state 0, and only when the last item is
                    // visible, so a reader left mid-history is not pulled down by new messages.
                    if (!canLoadMore && (mViewBind.ryViewChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == chatAdapter.itemCount - 1) {
                        canLoadMore = true
                    }
                }
                // Any drag (state 1) stops auto-scrolling until the condition above holds again.
                1 -> {
                    canLoadMore = false
                }
                else -> {}
            }
        }
        mViewBind.imSetting.setOnClickListener { onSettingClick(it) }
        mViewBind.bottomMenuLayout.apply {
            this.tvMenuInput.clickNoRepeat {
                showInputDialog()
                inputFragment?.show(childFragmentManager, "InputDialogFragment")
                // The 500 ms delay gives the input dialog time to appear before scrolling.
                taskLaunch(500) {
                    withContext(Dispatchers.Main){
                        scrollToBottom()
                    }
                }
            }
            ivMenuEmo.clickNoRepeat {
                showInputDialog()
                inputFragment?.show(childFragmentManager, "InputDialogFragment")
                // The emoji panel is triggered 300 ms after the input is shown, and the scroll
                // follows at 500 ms.
                taskLaunch(300) {
                    withContext(Dispatchers.Main) {
                        inputFragment?.triggerEmojiClick()
                    }
                }
                taskLaunch(500) {
                    withContext(Dispatchers.Main){
                        scrollToBottom()
                    }
                }
            }
        }
    }

    /**
     * Marks the conversation read before the dialog closes, then notifies the external listener
     * after the base dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        user?.uid?.let { MessageSocketManager.getInstance.readMsg("", 1, it) {} }
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onRefresh() {
        page++
        user?.uid?.let { viewModel.loadHistoryChat(it, page, pageSize) }
    }

    override fun setupGravity() = Gravity.BOTTOM
    /**
     * No dim, full width and wrap-content height; soft input is left unadjusted because
     * onInputChange pads the layout manually.
     */
    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.apply {
            setDimAmount(0f)
            setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Skips contents whose id already exists locally. Each hasMsgId call re-queries the table, so
     * n contents cost n queries.
     */
    private fun saveHistory(contents: List<Contents>) {
        val chatList = mutableListOf<MsgChatBody>()
        contents.forEach {
            if (!hasMsgId(it.id)) {
                chatList.add(it.toChatBody())
            }
        }
        msgChatDb.addBatchMsgChatBody(chatList)
    }

    /**
     * Throws on the !! if no user is logged in or the partner has no uid.
     */
    private fun getLocalMessages(): List<MsgChatBody> {
        val uid = CacheUtil.userInfo!!.uid
        val tUid = user?.uid
        return msgChatDb.queryMsgChatBodyByUidAndTUid(uid, tUid!!)
    }

    /**
     * Creates the input fragment once and reuses it, wiring in the shared listener.
     */
    private fun showInputDialog() {
        if (inputFragment == null) {
            inputFragment = InputDialogFragment.FACTORY.newInstance("")
            inputFragment?.listener = inputListener
        }
    }

    /**
     * Scans the full local conversation for a row with this msgId.
     */
    fun hasMsgId(msgId: Long): Boolean {
        getLocalMessages().forEach {
            if (it.msgId == msgId) {
                return true
            }
        }
        return false
    }

    /**
     * Scans the full local conversation for a row with this seq; appendMessage uses it to avoid
     * storing a message twice.
     */
    fun hasSeq(seq: Long): Boolean {
        getLocalMessages().forEach {
            if (it.seq == seq) {
                return true
            }
        }
        return false
    }

    /**
     * Appends every local row to whatever the adapter already holds, without clearing or
     * deduplicating, and advances lastMsgTime row by row.
     */
    fun appendLocalMessages(scroll: Boolean = true) {
        for (item in getLocalMessages()) {
            val itemType = if (TextUtils.equals(CacheUtil.userInfo?.uid, item.uid)) {
                1
            } else {
                2
            }
            showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, item.sendTime)
            val multiMessageItem = MultiMessageItem(
                itemType, true,
                SpannableStringBuilder().append(item.content)
            )
            multiMessageItem.body = item
            multiMessageItem.isVisibleTime = showTime
            chatAdapter.data.add(multiMessageItem)
            lastMsgTime = item.sendTime
        }
        chatAdapter.notifyDataSetChanged()
        if (scroll) {
            scrollToBottom()
        }
    }

    /**
     * Rebuilds the adapter from the sorted history. Timestamp visibility is recomputed against
     * lastMsgTime, which then ends at the last kept live item if there is one.
     */
    fun setMessages(list: List<Contents>, scroll: Boolean = true) {
        // Items added after the pages were loaded are not in the list and are kept after it.
        val liveItems = chatAdapter.data.filter { d ->
            val id = (d as? MultiMessageItem)?.body?.msgId
            list.none { it.id == id }
        }
        chatAdapter.data.clear()
        for (item in list) {
            val itemType = if (TextUtils.equals(CacheUtil.userInfo?.uid, item.uid)) {
                1
            } else {
                2
            }
            showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, item.sendTime)
            val multiMessageItem = MultiMessageItem(
                itemType, true,
                SpannableStringBuilder().append(item.content)
            )
            multiMessageItem.body = item.toChatBody()
            multiMessageItem.isVisibleTime = showTime
            chatAdapter.data.add(multiMessageItem)
            lastMsgTime = item.sendTime
        }
        chatAdapter.data.addAll(liveItems)
        (liveItems.lastOrNull() as? MultiMessageItem)?.body?.let { lastMsgTime = it.sendTime }
        chatAdapter.notifyDataSetChanged()
        if (scroll) {
            scrollToBottom()
        }
    }

    /**
     * Stores the message unless its seq is already in the table, and shows it unless the adapter
     * already holds that seq. lastMsgTime advances even for duplicates.
     */
    fun appendMessage(body: MsgChatBody, scroll: Boolean = true) {
        // 1: own message, 2: message from the other user
        val itemType = if (TextUtils.equals(CacheUtil.userInfo?.uid, body.uid)) {
            1
        } else {
            2
        }
        showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, body.sendTime)
        val multiMessageItem =
            MultiMessageItem(itemType, true, SpannableStringBuilder().append(body.content))
        multiMessageItem.body = body
        multiMessageItem.isVisibleTime = showTime
        if (!hasSeq(body.seq)) {
            msgChatDb.addMsgChatBody(body)
        }
        if (!chatAdapter.containsSeq(body.seq)) {
            chatAdapter.addData(multiMessageItem)
        }
        lastMsgTime = body.sendTime
        if (scroll) {
            scrollToBottom()
        }
    }

    /**
     * Does nothing when hidden, empty or auto-scroll is off, and otherwise posts to the UI thread.
     * Once the first visible position is past 0, meaning the list overflows, stackFromEnd anchors
     * later layouts to the bottom.
     */
    fun scrollToBottom() {
        if (!isVisible) return
        if (chatAdapter.itemCount == 0) return
        if (canLoadMore) {
            taskRunOnUiThreadLaunch {
                mViewBind.ryViewChat.scrollToPosition(chatAdapter.itemCount - 1)

                if (!stackFromEnd) {
                    val lm = mViewBind.ryViewChat.layoutManager as LinearLayoutManager
                    if (lm.findFirstVisibleItemPosition() > 0) {
                        lm.stackFromEnd = true
                        stackFromEnd = true
                    }
                }
            }
        }
    }

    /**
     * The avatar is the current user's for their own messages and the partner's otherwise, with ""
     * as fallback. readStatus becomes status, and avatarBorder defaults to -1 without a user.
     */
    private fun Contents.toChatBody(): MsgChatBody {
        val avatar: String? = if (TextUtils.equals(CacheUtil.userInfo?.uid, uid)) {
            CacheUtil.userInfo?.avatar
        } else {
            user?.avatar
        }
        val bean = MsgChatBody()
        bean.msgId = id
        bean.offlineId = 0
        bean.uid = uid
        bean.toUid = toUid
        bean.avatar = avatar ?: ""
        bean.msgType = msgType
        bean.itemType = 0
        bean.status = readStatus
        bean.auditStatus = auditStatus
        bean.content = content
        bean.sendTime = sendTime
        bean.avatarBorder = user?.avatarBorder ?: -1
        return bean
    }

}
