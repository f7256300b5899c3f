/*
 * A private chat screen with one other user, whose User arrives through ARouter injection. Online,
 * history pages come from MessagePrivateViewModel; each page is stored in the local database,
 * merged into an accumulated list sorted by send time, and the adapter is rebuilt from that list.
 * Offline, or when a history load fails, the screen is built from the database instead. Live
 * socket messages from the peer, and messages the user sends, are appended one at a time and
 * stored by seq; send replies later update msgId or status in both the database and the adapter.
 * The builders share lastMsgTime and showTime to decide time labels, and autoScroll, which follows
 * the scroll state, decides whether new items pull the list to the bottom.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.activity.BaseActivity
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
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThreadLaunch
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageListItemPrivateBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.ui.dialog.InputDialogFragment
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import app.chat.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField
import com.sohu.qyx.common.util.AppContext

/**
 * 描述：私信
 */
@Route(path = "/message/ui/activity/messagePrivate")
class MessagePrivateActivity : BaseActivity<MessagePrivateViewModel, MessageListItemPrivateBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener{

    /**
     * Filled from the "user" intent extra by the generated injector. Its uid drives every history
     * load, read mark, send and database query, and getLocalMsgs throws a NullPointerException
     * while it or the logged-in user is null.
     */
    @JvmField
    @Autowired
    var user: User? = null

    /** 上一条消息的发送时间 */
    var lastMsgTime = 0L

    /**
     * 输入文本弹窗
     */
    private var inputDialog: InputDialogFragment? = null

    /**
     * Becomes true the first time scrollToBottom finds the list taller than the screen, so the
     * layout manager is switched to stackFromEnd only once.
     */
    private var stackFromEnd = false

    /**
     * 页码数
     */
    var page = 1

    /**
     * 上拉加载pagesize
     */
    val pageSize = 20

    /**
     * 是否显示时间
     */
    private var showTime = true

    /**
     * 上一条发送的消息序列号
     */
    private var msgSeq: Int = (System.currentTimeMillis() % 1000000000).toInt()

    /**
     * Created on first use, with click handlers that open pages based on the item type; type 2
     * marks a message from the other user (see addMsgItem).
     */
    private val chatAdapter: MessageChatAdapter by lazy {
        MessageChatAdapter().apply {
            onAttachedToRecyclerView(mViewBind.ryViewChat)
            // A long press on another user's message opens the report bubble; the lambda returns
            // true even when nothing is shown.
            setOnItemChildLongClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position) as? MultiMessageItem
                if (item != null && item.itemType == 2) {
                    val body = item.body
                    if (body != null && CacheUtil.userInfo?.uid != body.uid) {
                        // The click listener is replaced on every long press, so the bubble always
                        // reports the most recently pressed message; when the user is not logged
                        // in, the tap does nothing and the bubble stays open.
                        bubbleWindow.contentView?.clickNoRepeat {
                            if (CacheUtil.isLogin() == true){
                                RouterPath.routerNavigation(
                                    "/room/activity/report",
                                    mapOf(
                                        "targetUid" to body.uid,
                                        "cat" to 4,
                                        "catId" to body.msgId.toString()
                                    ) as Map<String, Any>
                                )
                                bubbleWindow.dismiss()
                            }
                        }
                        bubbleWindow.show(view, Gravity.BOTTOM, 0.5f, 0L)
                    }
                }
                true
            }
            // A click on a type-2 item opens chat settings for the peer, and any other click,
            // including one where the item is null, opens a personal detail page.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position) as? MultiMessageItem
                if (item != null && item.itemType == 2) {
                    ARouter.getInstance().build("/message/ui/activity/ChatSetting").withParcelable("user", user).navigation()
                }else{
                    // The User passed here is assembled from the clicked item's avatar and
                    // nickname together with the current user's uid, with the remaining
                    // constructor values passed as fixed literals.
                    ARouter.getInstance().build("/message/ui/activity/personalDetail").withParcelable("user", User(item?.body?.avatar, "", 0
                        ,  0, item?.body?.nickname, 0, CacheUtil.userInfo?.uid, 1, 1, 0, -1)).navigation()
                }
            }
        }
    }
    /**
     * A single bubble with the fixed text "举报" is reused for every long press; only its click
     * listener changes.
     */
    private val bubbleWindow: BubblePopupWindow by lazy {
        BubblePopupWindow(this@MessagePrivateActivity).apply {
            val bubbleViewLeftBinding = CommonBubbleViewBinding.inflate(layoutInflater)
            bubbleViewLeftBinding.tvBubbleContent.text = "举报"
            contentView = bubbleViewLeftBinding.root
        }
    }

    /**
     * Taken from the application-wide view model provider, so socket events posted anywhere in the
     * app reach this screen.
     */
    private val wsEventModel: MessageWsEventModel by lazy {
        BaseApp.app.appViewModelProvider.get(MessageWsEventModel::class.java)
    }

    /**
     * 是否自动滚动到最后
     */
    private var autoScroll = true

    /**
     * Every read goes through getLocalMsgs, which fetches the whole conversation again on each
     * call.
     */
    private var msgChatDao: MsgChatDao = DbManager.db.msgChatDao()

    /**
     * Holds every history page loaded so far. Each new page is appended and the list is re-sorted
     * by sendTime, so rebuildMsgItems always receives the full timeline with the oldest message
     * first.
     */
    private val contentsList:MutableList<Contents> = mutableListOf()

    override fun createObserver() {
        mViewModel.historyChat.observe(this) {
           onHistoryChat(it)
        }
        mViewModel.historyFailed.observe(this) {
            onReloadRequested(it)
        }
        wsEventModel.setMsgObserver {
            onMsgReceived(it)
        }
        wsEventModel.mChatReply.observe(this) {
            onChatReply(it)
        }

        wsEventModel.mMsgAuditDel.observe(this) {
            onAuditDeleted(it)
        }
    }

    /**
     * Page 1 is requested only when the device is online and user has a uid; otherwise the adapter
     * is filled from the database.
     */
    override fun initView(savedInstanceState: Bundle?) {
        YLog.v("==========user=", user.toString())
        if (NetworkUtil.isOnline(this)) {
            user?.uid?.let {
                mViewModel.loadHistoryChat(it, page, pageSize)
            }
        } else {
            loadLocalMsgs()
        }
        mViewBind.imBack.setOnClickListener(this::onBackClick)
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.tvTitle.text = user?.nickname
        mViewBind.ryViewChat.run {
            adapter = chatAdapter
            addScrollListenner {
                when (it) {
                    0 -> {
                        //re-enable auto scroll once the last item is visible again
                        val lm = (layoutManager as LinearLayoutManager)
                        if (!autoScroll && lm.findLastVisibleItemPosition() == chatAdapter.itemCount - 1) {
                            autoScroll = true
                        }
                        // For example, if positions 3 through 9 are visible, then 9 − 3 + 1 = 7
                        // items are rebound with payload 0.
                        val changeCount = lm.findLastVisibleItemPosition() - lm.findFirstVisibleItemPosition() + 1
                        chatAdapter.notifyItemRangeChanged(
                            lm.findFirstVisibleItemPosition(),
                            changeCount,
                            0
                        )
                    }
                    // Any state 1 event turns autoScroll off until the scroll stops with the last
                    // item visible.
                    1 -> {
                        //user is scrolling, auto scroll set off
                        autoScroll = false
                    }
                }
            }
        }

        mViewBind.bottomMenuLayout.run {
            tvMenuInput.clickNoRepeat {
                showInputDialog()
                inputDialog?.show(supportFragmentManager, InputDialogFragment::class.java.simpleName)
                // The scroll runs 500 ms after the show request and is switched to the main
                // dispatcher before it touches views.
                taskLaunch(500L) {
                    withContext(Dispatchers.Main) {
                        scrollToBottom()
                    }
                }
            }
            ivMenuEmo.clickNoRepeat {
                showInputDialog()
                inputDialog?.show(supportFragmentManager, InputDialogFragment::class.java.simpleName)
                // The emoji panel is triggered 300 ms after the show request, so it relies on the
                // dialog being ready by then; the bottom scroll still follows at 500 ms.
                taskLaunch(300L) {
                    withContext(Dispatchers.Main) {
                        inputDialog?.triggerEmojiClick()
                    }
                }
                taskLaunch(500L) {
                    withContext(Dispatchers.Main) {
                        scrollToBottom()
                    }
                }
            }
        }
        mViewBind.imSetting.setOnClickListener(this::onSettingClick)
    }

    /**
     * Sends a read mark for this conversation over the socket each time the screen is paused; the
     * callback is left empty.
     */
    override fun onPause() {
        user?.uid?.let {
            MessageSocketManager.getInstance.readMsg("", 1, it) {
            }
        }
        super.onPause()
    }

    /**
     * Each pull requests the next page. The counter is advanced even when user is null, in which
     * case nothing is loaded.
     */
    override fun onRefresh() {
        page++
        user?.uid?.let {
            mViewModel.loadHistoryChat(it, page, pageSize)
        }
    }

    /**
     * Runs for every page, including page 1. The spinner is stopped and a read mark is sent before
     * the page is applied.
     */
    private fun onHistoryChat(it: HistoryChat?) {
        mViewBind.swipeLayout.isRefreshing = false
        user?.uid?.let { uid ->
            MessageSocketManager.getInstance.readMsg("", 1, uid) {
            }
        }
        it?.run {
            // Once a page reports moreData 0, pulling is disabled and no further pages are
            // requested.
            if (it.moreData == 0) {
                mViewBind.swipeLayout.isEnabled = false
            }
            // The page is stored in the database before it is merged, and saveContents skips any
            // msgId that is already stored.
            saveContents(it.contents)
            contentsList.addAll(it.contents)
            if(contentsList.size > 1){
                contentsList.sortBy { it.sendTime }
            }
            // Only page 1 scrolls to the end. Older pages are inserted without jumping away from
            // the current view.
            rebuildMsgItems(contentsList, page == 1)
        }
    }

    /**
     * 加载本地消息
     */
    private fun onReloadRequested(it: Boolean?) {
        // Only a true value reloads from the database, which clears and rebuilds the adapter.
        if (it == true) {
            loadLocalMsgs()
        }
    }

    /**
     * 接收私信
     */
    private fun onMsgReceived(it: MsgChatBody?) {
        it?.run {
            YLog.v("========msgObserver=", "user="+user?.uid+"=userInfo="+CacheUtil.userInfo?.uid+"== it.uid="+uid+" =toUid="+toUid)
            // Only messages whose sender uid equals the peer's uid are shown, so messages from
            // other conversations are ignored.
            if (uid == user?.uid) {
                addMsgItem(it)
            }
        }
    }

    /**
     * 发送私信回执message
     */
    private fun onChatReply(it: ChatReply?) {
        it?.run {
            // On status 200, the msgId is read from the reply data when Gson has parsed that data
            // into a LinkedTreeMap, and it is written to the first stored row whose seq matches
            // the reply.
            if (it.status == 200) {
                try {
                    if (it.data is LinkedTreeMap<*, *>) {
                        val jsonObject =
                            Gson().toJsonTree(it.data).asJsonObject
                        val msgId = jsonObject.get("msgId")?.asLong
                        // 本地遍历去更新消息id
                        val localMsgs = getLocalMsgs()
                        localMsgs.forEach { body ->
                            if (body.seq == it.seq.toLong() && (msgId == null || msgId != body.msgId)) {
                                // When the reply has no msgId, the seq itself is written as the
                                // msgId.
                                msgChatDao.updateMsgId(msgId ?: body.seq, body.seq)
                                // This is a non-local return from onChatReply, so at most one row
                                // is updated.
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // For any status other than 200, the item with this seq is updated in both the
                // adapter and the database.
                chatAdapter.updateStatus(seq.toLong(), status)
                msgChatDao.updateMsgStatus(status, seq.toLong())            }
        }
    }

    /**
     * 处理删除审核撤回
     */
    private fun onAuditDeleted(it: AuditDel?) {
        it?.run {
            //遍历本地拿到seq->修改数据库状态->刷新当前item局部刷新状态
            val localMsgs = getLocalMsgs()
            // Inside firstOrNull, msgId refers to the AuditDel and it refers to the stored row.
            // The first row with a matching msgId has its audit status set to -1 in both the
            // database and the adapter.
            localMsgs.firstOrNull { msgId == it.msgId }?.let { body ->
                msgChatDao.updateMsgAuditStatus(-1, msgId)
                chatAdapter.updateAuditStatus(body.seq, msgId, -1)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSettingClick(view: View) {
        ARouter.getInstance().build("/message/ui/activity/ChatSetting")
            .withParcelable("user", user)
            .navigation()
    }

    /**
     * Builds one display item and appends it. showTime is true when TimeUtils.isWithinTenMinutes
     * returns false for the previous and current sendTime, and lastMsgTime moves forward even when
     * the item is a duplicate.
     */
    private fun addMsgItem(body: MsgChatBody, scrollToEnd: Boolean = true) {
        // 1: sent by the current user, 2: sent by the other user
        val itemType = if (TextUtils.equals(CacheUtil.userInfo?.uid, body.uid)) {
            1
        } else {
            2
        }
        showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, body.sendTime)
        val msgForShow = MultiMessageItem(
            itemType,
            true,
            SpannableStringBuilder().append(body.content)
        )
        msgForShow.body = body
        msgForShow.isVisibleTime = showTime
        // The seq checks stop a message that is already stored or shown from being inserted a
        // second time.
        if(!isDbExistBySeq(body.seq)){
            msgChatDao.addMsgChatBody(body)
        }
        if (!chatAdapter.containsSeq(body.seq)){
            chatAdapter.addData(msgForShow)
        }
        lastMsgTime = body.sendTime
        if (scrollToEnd) {
            scrollToBottom()
        }
    }

    /**
     * Converts a history entry into a stored row. The avatar is the current user's or the peer's
     * depending on the sender and falls back to "". status is taken from readStatus, and
     * avatarBorder comes from the peer, or -1 when it is absent.
     */
    private fun toMsgBody(msg:Contents):MsgChatBody {
       val icon =  if (TextUtils.equals(CacheUtil.userInfo?.uid, msg.uid)) {
           CacheUtil.userInfo?.avatar
        } else {
           user?.avatar
        }
        return MsgChatBody().apply {
            msgId = msg.id
            offlineId = 0
            uid = msg.uid
            toUid = msg.toUid
            avatar = icon ?: ""
            msgType = msg.msgType
            itemType = 0
            status = msg.readStatus
            auditStatus = msg.auditStatus
            content = msg.content
            sendTime = msg.sendTime
            avatarBorder = user?.avatarBorder ?: -1
        }
    }
    /**
     * scroll to bottom of list view when new items inserted or loaded.
     */
    private fun scrollToBottom() {
        // Does nothing when the list is empty or autoScroll is off. Otherwise the work is posted
        // to the UI thread.
        if(chatAdapter.itemCount == 0) return
        if (autoScroll) {
            taskRunOnUiThreadLaunch {
                mViewBind.ryViewChat.run {
                    scrollToPosition(chatAdapter.itemCount - 1)
                    // The first visible position is read after scrollToPosition; if it is above 0,
                    // the content overflows the screen and stackFromEnd is turned on.
                    if(!stackFromEnd){
                        val previous1 = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if(previous1 > 0) {
                            (mViewBind.ryViewChat.layoutManager as LinearLayoutManager).stackFromEnd = true
                            stackFromEnd = true
                        }
                    }
                    // Rebinds every item after each scroll to the bottom.
                    chatAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showInputDialog() {
        // The dialog is created once and reused for the rest of the activity's life, so its
        // listener is set only once.
        if (inputDialog == null) {
            inputDialog = InputDialogFragment.FACTORY.newInstance("")
            inputDialog?.listener = inputListener
        }
    }

    private val inputListener = object : InputDialogFragment.InputListener {
        override fun onSend(input: String) {
            // The seq is the current time in milliseconds modulo 1,000,000,000, which always fits
            // in an Int. For example, 5000123456 ms gives 123456.
            msgSeq = (System.currentTimeMillis() % 1000000000).toInt()

            // The message is shown and stored right away, with status 0 and msgId equal to seq, so
            // onChatReply can later find it by seq.
            if (CacheUtil.userInfo != null) {
                val messageForShow = MsgChatBody().apply {
                    msgId = msgSeq.toLong()
                    seq = msgSeq.toLong()
                    offlineId = 0
                    uid = CacheUtil.userInfo?.uid
                    toUid = user?.uid
                    avatar = CacheUtil.userInfo?.avatar
                    msgType = 0
                    itemType = 0
                    status = 0
                    content = input
                    sendTime = System.currentTimeMillis()
                }
                addMsgItem(messageForShow)
                val inputView =
                    inputDialog?.view?.findViewById<EditText?>(R.id.message_et_input)
                inputView?.text?.clear()
            }

            // The socket send runs whether or not a user is logged in. Only a status of 200 closes
            // the dialog; any other status updates the bubble's status in the adapter but not in
            // the database.
            user?.uid?.let {
                MessageSocketManager.getInstance.sendMsg(msgSeq, input, it){seq, status->
                    if (status == 200) {
                        inputDialog?.dismissAllowingStateLoss()
                    } else {
                        chatAdapter.updateStatus(seq.toLong(), status)
                    }
                }
            }

        }


        // Resets the bottom padding and copies the unsent text, rendered with emoji, onto the
        // bottom bar's input field.
        override fun dismiss(inputText: String) {
            onInputChange(0)
            mViewBind.bottomMenuLayout.tvMenuInput.setText(
                MessageSend.getEmojiSmileyBuilder(
                    AppContext.get(),
                    inputText,
                    true
                )
            )
        }

        override fun onInputChange(pixels: Int, showEmo: Boolean) {
            // Lifting the input layout by the reported pixel height keeps it above the keyboard; a
            // value of 0 restores it.
            mViewBind.inputLayout.setPadding(0, 0, 0, pixels)
        }
    }


    /**
     * Queries the whole conversation on every call, so saveContents runs one full query for each
     * entry in a page.
     */
    private fun hasMsgId(msgId: Long):Boolean{
        return getLocalMsgs().any { it.msgId == msgId }
    }
    private fun isDbExistBySeq(seq: Long):Boolean{
        val isExist = getLocalMsgs().any { it.seq == seq }
        YLog.v("===isDbExistEdMsgBySeq", isExist.toString())
        return isExist
    }
    /**
     * 加载本地消息
     */
    private fun loadLocalMsgs(scrollToEnd: Boolean = true) {
        // The adapter is cleared first and then filled with every stored message.
        chatAdapter.data.clear()
        // Resetting lastMsgTime means the first stored message is compared against 0 when its time
        // label is decided.
        lastMsgTime = 0L
        val msgList = getLocalMsgs()
        msgList.forEach { body ->
            val itemType = if (TextUtils.equals(
                    CacheUtil.userInfo?.uid,
                    body.uid
                )
            ) 1 else 2
            showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, body.sendTime)
            val msgForShow = MultiMessageItem(
                itemType,
                true,
                SpannableStringBuilder().append(body.content)
            ).apply {
                this.body = body
                isVisibleTime = showTime
            }
            chatAdapter.data.add(msgForShow)
            lastMsgTime = body.sendTime
        }
        // A full refresh is needed because the adapter's data list was changed directly, without
        // item notifications.
        chatAdapter.notifyDataSetChanged()

        if (scrollToEnd) {
            scrollToBottom()
        }
    }

    /**
     * 刷新全部Item，同上
     */
    private fun rebuildMsgItems(list: MutableList<Contents>, scrollToEnd: Boolean = true) {
        // The adapter is rebuilt from the whole list on every page. Items added after the pages
        // were loaded are not in the list and are kept after it.
        val liveItems = chatAdapter.data.filter { item -> list.none { it.id == item.body?.msgId } }
        // Items are matched to history by msgId. For example, a live item whose msgId is 42 is
        // dropped and rebuilt from history once a page contains id 42.
        chatAdapter.data.clear()
        lastMsgTime = 0L
        list.forEach { contents ->
            val itemType = if (TextUtils.equals(CacheUtil.userInfo?.uid,contents.uid)
            ) 1 else 2
            showTime = !TimeUtils.isWithinTenMinutes(lastMsgTime, contents.sendTime)
            // The body comes from toMsgBody, so history items carry no seq.
            val messageForCelledCard = MultiMessageItem(
                itemType,
                true,
                SpannableStringBuilder().append(contents.content)
            ).apply {
                body = toMsgBody(contents)
                isVisibleTime = showTime
            }
            chatAdapter.data.add(messageForCelledCard)
            lastMsgTime = contents.sendTime
        }
        // Live items are placed after all history items, and lastMsgTime is moved to the last of
        // them so the next incoming message is timed against it.
        chatAdapter.data.addAll(liveItems)
        liveItems.lastOrNull()?.body?.let { lastMsgTime = it.sendTime }
        chatAdapter.notifyDataSetChanged()

        if (scrollToEnd) {
            scrollToBottom()
        }
    }

    /**
     * 保存入库(去掉已存在重复的)
     */
    private fun saveContents(list: List<Contents>){
        // Only entries whose id is not yet stored as a msgId are inserted, in a single batch; an
        // empty page inserts an empty list.
        val list1 = mutableListOf<MsgChatBody>()
        list.forEach {
            if(!hasMsgId(it.id)){
               list1.add(toMsgBody(it))
            }
        }
        msgChatDao.addBatchMsgChatBody(list1)
    }

    /**
     * 获取本地消息
     */
    private fun getLocalMsgs():MutableList<MsgChatBody> = msgChatDao.queryMsgChatBodyByUidAndTUid(CacheUtil.userInfo!!.uid, user?.uid!!).toMutableList()

}
