/*
 * Shows a bottom-anchored private chat between the logged-in user (CacheUtil.userInfo) and the
 * User passed in the arguments. initView points the shared ImViewModel at the socket and sets
 * loadLocalMsg to true. The loadLocalMsg observer then rebuilds the list from the local message
 * table. Server history, incoming socket messages and send replies arrive as LiveData observed in
 * createObserver, are stored in the same table, and are followed by a scroll to the last item
 * unless the user has scrolled away. A sent message is first posted to the shared mMsgData, so it
 * is shown by the same path as received ones, and is then sent over the socket under sendMsgId,
 * the id later used to mark its status.
 */
package com.sohu.qyx.message.ui.activity

import app.chat.TimeUtils

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.socket.entity.ChatReply
import com.sohu.qyx.common.socket.entity.HistoryChat
import com.sohu.qyx.common.socket.entity.MessageSend
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.socket.model.ImViewModel
import com.sohu.qyx.common.socket.model.MessageInfo
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.socket.ws.MessageSocketManager
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskRunOnUiThreadLaunch
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageListItemPrivateDialogBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.ui.dialog.InputDialogFragment
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel

import com.sohu.qyx.common.util.AppContext

import u8.f2_2

class MessagePrivateDialog : BaseDialogFragment<MessageListItemPrivateDialogBinding>() {

    companion object {
        const val TAG = "MessagePrivateDialog"

        /**
         * The user goes into the arguments under "user", which initView reads back. Because of the
         * safe call, setCanceledOnTouchOutside here only applies if a dialog already exists;
         * setDialogWindowParams sets the same flag once the window is set up.
         */
        fun newInstance(user: User?): MessagePrivateDialog {
            var fragment = MessagePrivateDialog()
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            fragment.arguments = bundle
            fragment.dialog?.setCanceledOnTouchOutside(true)
            return fragment
        }
    }

    var dismissListener: DialogInterface.OnDismissListener? = null
    var pendingFlag = false
    var wsCallback: f2_2? = null
    /**
     * Send time of the last message added to the list, compared with the next message to decide
     * whether its time label shows. It is reset to 0 before a full rebuild.
     */
    var lastSendTime: Long = 0

    /**
     * 是否已经从末尾开始显示, 为true之后此标记就一直保持true
     */
    private var stackFromEnd = false
    /**
     * Last height reported by the input dialog's inputChange, reused as bottom padding when -1 is
     * reported.
     */
    private var keyboardHeight = 0
    private var user: User? = null
    var page: Int = 1
    private val pageSize: Int = 20
    private var messageItems: MutableList<MultiMessageItem> = mutableListOf()

    var showTime = true

    /**
     * Id of the latest outgoing message: current millis modulo 1,000,000,000 so it fits in an Int.
     * For example, 1700000123456 gives 123456. onSendReply matches against it, so only the latest
     * send can have its status updated.
     */
    private var sendMsgId = (System.currentTimeMillis() % 1_000_000_000).toInt()

    var socketManager = MessageSocketManager.getInstance

    private val imViewModel: ImViewModel by activityViewModels()

    private val messageViewModel by activityViewModels<MessagePrivateViewModel>()

    /**
     * Taken from the application-wide provider, so mMsgData and mChatReply are shared beyond this
     * dialog.
     */
    private val wsEventModel: MessageWsEventModel by lazy { (BaseApp.app.getAppViewModelProvider()[MessageWsEventModel::class.java]) }

    /**
     * 消息是否置底
     */
    private var atBottom = true

    private var msgChatDao = DbManager.db.msgChatDao()

    /**
     * Created on first use and attached to ryViewChat, so the first access must come after the
     * view binding exists.
     */
    private val chatAdapter by lazy {
        MessageChatAdapter(messageItems).apply {
            onAttachedToRecyclerView(mViewBind.ryViewChat)
            setOnItemChildClickListener { _, view, position ->
                YLog.e("xxxx", "item chat child 1 = $position  view  ${view.id}")
            }
        }
    }

    /**
     * Tapping a message from the chat partner opens chat settings for that user. Tapping one of
     * the logged-in user's own messages opens the personal detail page with a User built from the
     * message's avatar and nickname and the own uid.
     */
    private val itemClickListener = View.OnClickListener {
        val tag = it.tag as MultiMessageItem
        if (tag is MultiMessageItem) {
            YLog.e("xxxx", "item chat child 2 tag $tag")
            if (tag.body?.uid == user?.uid) {
                ARouter.getInstance().build("/message/ui/activity/ChatSetting").withParcelable("user", user).navigation()
            }
            if (CacheUtil.userInfo?.uid.equals(tag.body?.uid)) {
                val mUser = User(
                    tag.body?.avatar,
                    "",
                    0L,
                    0,
                    tag.body?.nickname,
                    0,
                    CacheUtil.userInfo?.uid,
                    1,
                    1
                )
                ARouter.getInstance().build("/message/ui/activity/personalDetail").withParcelable("user", mUser).navigation()
            }
        }

    }

    /**
     * A null history asks for a local reload instead. Otherwise each server message is written to
     * the table, with the avatar chosen by sender, but is not added to the adapter here.
     */
    private fun onHistoryLoaded(it: HistoryChat?) {
        chatAdapter.loadMoreModule.loadMoreEnd()
        if (it == null) {
            messageViewModel.loadLocalMsg.value = true
            return
        }
        for (message in it.contents) {
            var headPortrait = if (CacheUtil.userInfo?.uid == message.uid) {
                CacheUtil.userInfo?.avatar
            } else {
                user?.avatar
            }

            msgChatDao.addMsgChatBody(
                MsgChatBody().apply {
                    msgId = message.id
                    offlineId = 0
                    uid = message.uid
                    toUid = message.toUid
                    avatar = headPortrait
                    msgType = message.msgType
                    status = message.readStatus
                    content = message.content
                    sendTime = message.sendTime
                }
            )
        }

        // Zero or fewer remaining pages ends load-more; a positive count completes the current
        // load so more can be requested.
        if (it.moreData <= 0) {
            chatAdapter.loadMoreModule.loadMoreEnd()
        } else {
            chatAdapter.loadMoreModule.loadMoreComplete()
        }

        scrollToBottom()
    }

    /**
     * Messages from anyone other than the logged-in user are acknowledged with answerMsg. Messages
     * from the partner are also marked read and appended. Own messages are appended only when
     * addressed to the partner, so messages from other conversations are acknowledged but not
     * shown.
     */
    private fun onNewMessage(msg: MsgChatBody?) {
        if (msg != null) {
            if (msg.uid.equals(CacheUtil.userInfo?.uid).not()) {
                imViewModel.answerMsg("chat", msg.msgId, msg.offlineId) {

                }
            }
            if (msg.uid.equals(user?.uid)) {
                msg.uid?.let { it1 ->
                    imViewModel.readMsg(msg.msgId.toString(), 1, it1) {

                    }
                }
                appendMessage(msg)
            }
            // This also covers the message posted to mMsgData by send(), which is how an outgoing
            // message reaches the list and the table.
            if (msg.uid.equals(CacheUtil.userInfo?.uid) && msg.toUid.equals(user?.uid)) {
                appendMessage(msg)
            }
        }
    }

    /**
     * Only true does anything. The final write of false fires this observer again, which then
     * returns at once.
     */
    private fun onLoadingChanged(it: Boolean) {
        when (it) {
            true -> {
            }
            else -> return
        }

        // Both uids must be non-null here, or the `!!` throws. The list is rebuilt from every
        // stored message between the two users.
        var list = msgChatDao.queryMsgChatBodyByUidAndTUid(CacheUtil.userInfo?.uid!!, user?.uid!!)
        chatAdapter.data.clear()
        chatAdapter.notifyDataSetChanged()
        lastSendTime = 0

        for (message in list) {
            // The block's value is its last line, so model is the item type: 1 for own messages
            // and 2 for the partner's.
            var model = if (CacheUtil.userInfo?.uid == message.uid) {
                CacheUtil.userInfo?.avatar
                1
            } else {
                user?.avatar
                2
            }
            // The label is shown whenever isWithinTenMinutes does not return true for the previous
            // and current send times.
            showTime = TimeUtils.isWithinTenMinutes(lastSendTime, message.sendTime) != true
            var item = MultiMessageItem(model, true, SpannableStringBuilder().append(message.content))
            item.body = message
            item.isVisibleTime = showTime
            chatAdapter.data.add(item)
            chatAdapter.notifyDataSetChanged()
            scrollToBottom()
            lastSendTime = message.sendTime
        }

        messageViewModel.loadLocalMsg.value = false
    }

    /**
     * Only replies with a status other than 200 act. The status is written both to the adapter
     * item and to the stored rows whose msgId equals sendMsgId.
     */
    private fun onSendReply(it: ChatReply?) {
        if (it != null && it.status != 200) {
            chatAdapter.updateMsgStatus(sendMsgId, it.status)
            if (CacheUtil.userInfo != null && user != null) {
                var list = msgChatDao.queryMsgChatBodyByUidAndTUid(CacheUtil.userInfo!!.uid, user?.uid!!)
                for (chat in list) {
                    if (chat.msgId == sendMsgId) {
                        chat.status = it.status
                        msgChatDao.updateMsgChatBody(chat)
                    }
                }
            }
        }
    }


    /**
     * Builds the item the same way as the full rebuild. If an equal item is already in the list,
     * it returns before storing the message and before moving lastSendTime, so duplicate detection
     * depends on MultiMessageItem equality. Otherwise the message is shown first and then stored.
     */
    private fun appendMessage(message: MsgChatBody) {
        var model = if (CacheUtil.userInfo?.uid == message.uid) {
            CacheUtil.userInfo?.avatar
            1
        } else {
            user?.avatar
            2
        }
        showTime = TimeUtils.isWithinTenMinutes(lastSendTime, message.sendTime) != true
        var item = MultiMessageItem(model, true, SpannableStringBuilder().append(message.content))
        item.body = message
        item.isVisibleTime = showTime
        if (chatAdapter.data.contains(item)) return
        chatAdapter.data.add(item)
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()
        msgChatDao.addMsgChatBody(message)
        lastSendTime = message.sendTime
    }

    /**
     * Does nothing when the list is empty or when atBottom is false, so incoming messages do not
     * pull a user away from older messages they are reading.
     */
    private fun scrollToBottom() {
        if (chatAdapter.itemCount == 0) {
            return
        }
        if (!atBottom) {
            return
        }
        taskRunOnUiThreadLaunch {
            mViewBind.ryViewChat.scrollToPosition(chatAdapter.itemCount - 1)
            // Once the list is longer than the screen, lay it out from the end
            if (!stackFromEnd) {
                val layoutManager = mViewBind.ryViewChat.layoutManager as LinearLayoutManager
                // A first visible position above 0 means the content is taller than the viewport.
                // Only then is stack-from-end switched on, and only once.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    layoutManager.setStackFromEnd(true)
                    stackFromEnd = true
                }
            }
        }
    }

    /**
     * The four observers are bound to this fragment's lifecycle and drive all list changes.
     */
    override fun createObserver() {
        messageViewModel.historyChat.observe(this) { onHistoryLoaded(it) }
        wsEventModel.mMsgData.observe(this) { onNewMessage(it) }
        messageViewModel.loadLocalMsg.observe(this) { onLoadingChanged(it) }
        wsEventModel.mChatReply.observe(this) { onSendReply(it) }
    }

    /**
     * user is read first because the title, the rebuild query and sending all use it.
     */
    override fun initView() {
        user = arguments?.getParcelable("user")
        var info = MessageInfo("ws://im.example/private/connector", CacheUtil.userInfo?.uid)
        imViewModel.mMessageInfo.value = info
        socketManager?.let { imViewModel.initWsManager(it) }
        // Triggers onLoadingChanged, which fills the list from the local table.
        messageViewModel.loadLocalMsg.value = true
        mViewBind.ivClose.setOnClickListener { dismiss() }
        mViewBind.tvTitle.text = user?.nickname ?: resources.getText(R.string.message_private_msg)
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mViewBind.ryViewChat.layoutManager = linearLayoutManager
        mViewBind.ryViewChat.adapter = chatAdapter
        // Dragging clears atBottom. When scrolling stops with the last item visible, atBottom is
        // set again, so automatic scrolling resumes only after the user returns to the end.
        mViewBind.ryViewChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!atBottom) {
                            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            if (lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                                atBottom = true
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> atBottom = false
                    else -> Unit
                }
            }
        })

        chatAdapter.setOnChatClickListener(itemClickListener)

        // Opens the input dialog with the text currently shown and shows the cover view while it
        // is open. On dismiss, the cover is hidden and the typed text is rendered back with emoji.
        mViewBind.layoutInput.tvMenuInput.clickNoRepeat {
            scrollToBottom()
            mViewBind.vInputCover.visibility = View.VISIBLE
            val inputDialogFragment = InputDialogFragment.newInstance(
                InputDialogFragment.INPUT_TYPE,
                (it as TextView).textString(),
                null,
                0,
                false,
                null, false
            )
            inputDialogFragment.setInputListener(object : InputDialogFragment.InputListener {
                override fun dismiss(msg: String) {
                    inputChange(0)
                    mViewBind.vInputCover.visibility = View.GONE
                    (it as TextView).setText(MessageSend.getEmojiSmileyBuilder(AppContext.getContext(), msg, true))
                    mViewBind.layoutContent.setPadding(0, 0, 0, 0)
                }

                // Positive heights clear the padding, and -1 pads by the previously stored height.
                // Every value is then stored, including -1. Trace: 600 then -1 gives padding 600
                // and leaves keyboardHeight at -1.
                override fun inputChange(height: Int) {
                    YLog.e("xxxx", "height = $height")
                    if (height > 0) {
                        mViewBind.layoutContent.setPadding(0, 0, 0, 0)
                    } else if (height == -1) {
                        mViewBind.layoutContent.setPadding(0, 0, 0, keyboardHeight)
                    }
                    keyboardHeight = height
                }

                // Each send takes a fresh sendMsgId. The local copy is posted to mMsgData before
                // the socket send, so it appears immediately. Status 200 closes the input dialog;
                // any other status is written to the item with the returned id.
                override fun send(msg: String) {
                    sendMsgId = (System.currentTimeMillis() % 1_000_000_000).toInt()
                    if (CacheUtil.userInfo != null) {
                        val msgData = wsEventModel.mMsgData
                        var message = MsgChatBody().apply {
                            msgId = sendMsgId
                            offlineId = 0
                            uid = CacheUtil.userInfo!!.uid
                            toUid = user?.uid
                            avatar = CacheUtil.userInfo!!.avatar
                            msgType = 0
                            status = 0
                            content = msg
                            sendTime = System.currentTimeMillis()
                            itemType = 0
                        }
                        msgData.value = message

                        // 清空输入框
                        val inputEditText: EditText? = inputDialogFragment.view?.findViewById(R.id.message_et_input)
                        inputEditText?.text?.clear()
                    }
                    // Nothing is sent over the socket when the partner has no uid, even though the
                    // local copy was already posted.
                    user?.uid?.let { it1 ->
                        imViewModel.sendMsg(sendMsgId, msg, it1) { msgId, status ->
                            if (status == 200) {
                                inputDialogFragment.dismissAllowingStateLoss()
                            } else {
                                chatAdapter.updateMsgStatus(msgId, status)
                            }
                        }
                    }
                }
            })
            inputDialogFragment.show(childFragmentManager, "InputDialogFragment")

        }

        mViewBind.ivSetting.setOnClickListener {
            ChatSettingDialog.newInstance(user).show(childFragmentManager, TAG)
        }
    }


    /**
     * Forwards the dismiss to dismissListener after the base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * No dimming, full width and wrap-content height. SOFT_INPUT_ADJUST_NOTHING leaves keyboard
     * room to the padding set in inputChange.
     */
    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        dialog?.setCanceledOnTouchOutside(true)
        window.setDimAmount(0f)
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Anchors the dialog window to the bottom of the screen.
     */
    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }
}
