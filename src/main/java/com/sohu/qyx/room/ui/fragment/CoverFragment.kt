/*
 * Draws the overlay of a live room and keeps it in step with three activity-scoped view models.
 * createObserver routes each LiveData emission (room info, audience, favourite state, socket
 * ticks, link count, gifts, restrictions, broadcasts) to one of the on...Changed/Received
 * callbacks, and each callback rewrites its part of the binding. The only writes back are
 * favourite toggles and the input dialog, which sends chat through ImViewModel or a paid broadcast
 * through RoomViewModel. A sent chat message is echoed locally by posting to
 * WsEventModel.chatEvent. The gift animation view's pause, resume and destroy calls follow the
 * fragment lifecycle, and the song queue is written to CacheUtil when the view is destroyed.
 */
package com.sohu.qyx.room.ui.fragment

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.sohu.qyx.chat.databinding.ChatDialogInputBinding
import com.sohu.qyx.chat.last.model.ChatInfo
import com.sohu.qyx.chat.last.model.ImViewModel
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.BroadcastBody
import com.sohu.qyx.chat.last.ws.ChatBody
import com.sohu.qyx.chat.last.ws.GiftMessage
import com.sohu.qyx.chat.last.ws.Restriction
import com.sohu.qyx.chat.ui.dialog.InputDialogFragment
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.data.Broadcast
import com.sohu.qyx.common.ext.getVmClazz
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.message.ui.activity.MessageListFragmentDialog
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.AudiencesList
import com.sohu.qyx.room.data.Audience
import com.sohu.qyx.room.data.ChatBean
import com.sohu.qyx.room.data.RoomInfo
import com.sohu.qyx.room.data.UserBean
import com.sohu.qyx.room.data.giftAnimData.SendGiftBean
import com.sohu.qyx.room.databinding.RoomFragmentCoverBinding
import com.sohu.qyx.room.ui.dialog.AudienceDialog
import com.sohu.qyx.room.ui.dialog.MenuMoreDialog
import com.sohu.qyx.room.ui.dialog.RechargeReminderDialog
import com.sohu.qyx.room.ui.dialog.RoomGiftsDialog
import com.sohu.qyx.room.viewModel.RoomViewModel
import gift.GiftAnimAdapter
import app.room.SongQueue
import app.room.SpanMessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerController
import router.ARouterHelper
import com.sohu.qyx.common.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import org.json.JSONObject

/**
 * RoomViewModel comes from createViewModel, which scopes it to the host activity, so every
 * fragment of that activity reads the same room state.
 */
class CoverFragment : BaseFragment<RoomViewModel, RoomFragmentCoverBinding>() {

    /**
     * Holds the most recent dialog built by showInputDialog; each call replaces it, and the send
     * callbacks go through it to clear the text field and dismiss.
     */
    private var inputDialog: InputDialogFragment? = null
    /**
     * Unsent draft carried between openings of the input dialog: dismiss stores what was typed,
     * newInstance gets it back, and a successful chat send clears it (a broadcast send does not).
     */
    private var inputText: String? = null
    private var initialMode = 0
    private var pendingLinkState = 0
    private val modeSingle = 1
    private val modeMulti = 2
    private var currentMode = initialMode

    private val musicUrls = arrayOf(
        "http://music.163.com/song/media/outer/url?id=447925558.mp3",
        "https://www.cambridgeenglish.org/images/153149-movers-sample-listening-test-vol2.mp3"
    )

    /**
     * Each audience row's root view is loaded directly as the avatar; the as? cast means a layout
     * whose root is not an ImageView shows nothing instead of throwing.
     */
    private val audienceAdapter =
        object : BaseQuickAdapter<Audience, BaseViewHolder>(R.layout.room_item_audience) {
            override fun convert(holder: BaseViewHolder, item: Audience) {
                (holder.itemView as? ImageView)?.load(
                    item.avatar,
                    R.mipmap.common_ic_default_head
                )
            }
        }

    /**
     * Both are scoped to the host activity, so any other observer of, for example,
     * wsEventViewModel.chatEvent sees the local echo posted after a chat send.
     */
    private val wsEventViewModel: WsEventModel by activityViewModels()
    private val imViewModel: ImViewModel by activityViewModels()

    /**
     * Observer of roomInfoLiveData; a null emission changes nothing. Each non-null emission pushes
     * socket info to ImViewModel, tries the notice popup, fills the header and logs an enter-room
     * statistic, so it repeats whenever the info is re-emitted.
     */
    @Suppress("unused")
    fun onRoomInfoChanged(info: RoomInfo?) {
        if (info != null) {
            sendChatInfo(info.chat, CacheUtil.userInfo?.uid, PlayerController.isMusicRoom(info.room.roomId))
            showNoticePopup(info.room.notice, info.room.noticeContent)
            mViewBind.tvRoomId.text = "ID ${info.room.roomId}"
            // roomType 1 hides the hot counter; any other type shows it.
            mViewBind.tvRoomHot.visibility = if (info.room.roomType == 1) View.GONE else View.VISIBLE
            mViewBind.tvRoomName.apply {
                text = info.room.title
                // A TextView set to marquee ellipsizing only scrolls while selected, so this
                // starts the title scrolling.
                isSelected = true
            }
            Statistics.statistics(
                Statistics.LTYPE.IN_ROOM,
                Statistics.MODULE.ROOM,
                Statistics.STATID.INTO_ROOM, JSONObject().put("tc", 0).toString()
            )
        }
    }

    /**
     * Only when both chat and its ws field are non-null is a ChatInfo published; uid may be null
     * for a logged-out user, and onLoginStateChanged calls this again after login.
     */
    private fun sendChatInfo(chat: ChatBean?, uid: String?, isMusic: Boolean) {
        chat?.let { chatBean ->
            chatBean.ws?.let {
                imViewModel.chatInfo.value = ChatInfo(it, uid, mViewModel.getRoomId(), isMusic)
            }
        }
    }

    /**
     * subList with min(size, 3) takes at most the first three audience avatars without going out
     * of range when fewer exist; toMutableList copies the view into the list setList needs.
     */
    @Suppress("unused")
    fun onAudiencesChanged(audiencesList: AudiencesList?) {
        audiencesList?.let {
            audienceAdapter.setList(it.audiences.subList(0, min(it.audiences.size, 3)).toMutableList())
            // Counts from 10000 upward are shown in units of ten thousand with one decimal: 12345
            // becomes 1.2万 and 9999 stays 9999. String.format uses the default locale, so the
            // decimal mark can differ. onHotChanged formats socket ticks the same way, so the
            // later value wins.
            mViewBind.tvRoomHot.text = if (it.hot >= 10000) {
                String.format("%.1f万", (1.0f * it.hot) / 10000)
            } else {
                it.hot.toString()
            }
        }
    }

    /**
     * Opens the input dialog aimed at a user; missing keys give null, which opens it for public
     * chat with the default hint.
     */
    @Suppress("unused")
    fun onInputTargetChanged(map: Map<String, String>?) {
        map?.let {
            showInputDialog(it["toUid"], it["toUserName"])
        }
    }

    /**
     * The button stays hidden until the first non-null state arrives. Collected gives a grey
     * gradient and dark shadow, not collected a pink gradient.
     */
    @Suppress("unused")
    fun onFavoriteChanged(collect: Boolean?) {
        collect?.let {
            mViewBind.btnCollect.apply {
                visibility = View.VISIBLE
                text = if (it) "已收藏" else "收藏"
                setShadowLayer(
                    DensityUtils.dpToPx(1f).toFloat(),
                    0f,
                    DensityUtils.dpToPx(0.5f).toFloat(),
                    if (it) 0x80312A23.toInt() else 0x808A490C.toInt()
                )
                background = DrawableCreator.Builder().setCornersRadius(DensityUtils.dpToPx(10f).toFloat())
                    .setGradientAngle(270)
                    .setGradientColor(
                        if (it) 0xFFF3F3F3.toInt() else 0xFFFF9A9D.toInt(),
                        if (it) 0xFF969696.toInt() else 0xFFFF6669.toInt(),
                    )
                    .build()
                // The click handler is set again on every emission and reads the collect value of
                // that emission. Un-collecting asks for confirmation first; collecting calls
                // toggleCollect(true) at once.
                clickNoRepeat {
                    if (collect == true) {
                        CustomDialog(this.context,"确定要取消收藏吗？" , R.string.common_cacel,R.string.common_confirm).apply {
                            setCustomDialogClickListener(object :
                                CustomDialog.CustomDialogClickListener {
                                override fun onLeftClickListener() {
                                    this@apply.disMiss()
                                }
                                override fun onRightClickListener() {
                                    mViewModel.toggleCollect(false)
                                    this@apply.disMiss()
                                }
                            })
                        }.show()
                    } else {
                        mViewModel.toggleCollect(true)
                    }
                }
            }
        }
    }

    /**
     * Ticks pushed over the socket update the hot counter with the same ten-thousand formatting as
     * onAudiencesChanged.
     */
    @Suppress("unused")
    fun onHotChanged(hot: Long?) {
        hot?.let {
            mViewBind.tvRoomHot.text = if (it >= 10000) {
                String.format("%.1f万", (1.0f * it) / 10000)
            } else {
                it.toString()
            }
        }
    }

    /**
     * A count of 1 hides applyLinkCount and 2 shows userLink; any other value, such as 0 or 3,
     * shows applyLinkCount and hides userLink.
     */
    @Suppress("unused")
    fun onLinkCountChanged(linkCount: Int?) {
        linkCount?.let {
            mViewBind.bottomMenuLayout.apply {
                applyLinkCount.visibility = if (it == 1) View.GONE else View.VISIBLE
                userLink.visibility = if (it == 2) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The !! requires localWebpPath to be filled in before the event is posted; a gift arriving
     * without it throws here.
     */
    @Suppress("unused")
    fun onGiftReceived(gift: GiftMessage?) {
        gift?.let {
            mViewBind.giftAnimRl.put(
                SendGiftBean(
                    it.user.uid,
                    it.giftId,
                    it.user.nickname,
                    it.toUser.nickname,
                    it.giftName,
                    it.localWebpPath!!,
                    it.user.avatar,
                    it.num,
                    2000,
                )
            )
        }
    }

    /**
     * msgType picks the restriction: 1 block, 2 kick from the party, 3 mute. For 1 and 2 only type
     * 1 shows a dialog. Those dialogs cannot be cancelled, so their only button closes the host
     * activity.
     */
    @Suppress("unused")
    fun onRestrictionChanged(restriction: Restriction?) {
        restriction?.let {
            when (it.msgType) {
                1 -> { // 拉黑
                    if (it.type == 1) {
                        CustomDialog(
                            context,
                            "您已经被\n【${it.roomTitle}】\n拉黑",
                            R.string.common_getIt
                        ).apply {
                            setCancelable(false)
                            setCustomSingleDialogClickListener { finishActivityOnConfirm() }
                        }.show()
                    }
                }
                2 -> { // 踢派对
                    if (it.type == 1) {
                        // The time range starts the grey span at length - time.length after the
                        // append. With a 20-character prefix and a 40-character time string, the
                        // span covers 20 to 60.
                        val message = SpannableStringBuilder().apply {
                            append("您已经被\n【${it.roomTitle}】踢出派对\n")
                            // SimpleDateFormat.format takes a Date or a Number of epoch
                            // milliseconds, so startTime and endTime must be one of those.
                            val time =
                                SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(
                                    it.startTime
                                ) + "-" + SimpleDateFormat(
                                    "yyyy.MM.dd HH:mm",
                                    Locale.getDefault()
                                ).format(it.endTime) + "\n无法进入该派对"
                            append(time)
                            setSpan(
                                ForegroundColorSpan(0xFF999999.toInt()),
                                length - time.length,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        CustomDialog(context, message, R.string.common_getIt).apply {
                            setCancelable(false)
                            setCustomSingleDialogClickListener { finishActivityOnGotIt() }
                        }.show()
                    }
                }
                3 -> {// 禁言
                    // The mute flag is written into the current UserBean object in place; the
                    // LiveData is not re-emitted, so observers learn of it only on their next read
                    // of the value.
                    val userBean: UserBean? = mViewModel.userBeanLiveData.value
                    userBean?.ifForbid = it.type
                }
                else -> {
                }
            }
        }
    }

    private fun finishActivityOnGotIt() {
        activity?.finish()
    }

    private fun finishActivityOnConfirm() {
        activity?.finish()
    }

    /**
     * Each broadcast adds a banner, and its click listener is replaced, so a tap on the layout
     * always follows the latest broadcast.
     */
    @Suppress("unused")
    fun onBroadcastReceived(broadcast: BroadcastBody?) {
        broadcast?.let {
            mViewBind.broadcastLayout.apply {
                addBottomBroadcast(with(SpanMessageBuilder) { broadcast.buildBroadcastMessage(childFragmentManager) })
                setOnClickListener { v -> enterBroadcastRoom(broadcast, v) }
            }
        }
    }

    /**
     * A broadcast for the current room is ignored. Otherwise the current room activity is finished
     * before the new room is entered through the router-provided IRoomService.
     */
    private fun enterBroadcastRoom(broadcast: BroadcastBody,v:View){
        if (broadcast.roomId == mViewModel.getRoomId()) {
            return
        }
        val roomService =
            ARouterHelper.getInstance()
                .navigation(IRoomService::class.java)
        roomService.finishRoomActivity()
        roomService.enterRoom(broadcast.roomId)
    }

    /**
     * After login the user status is reloaded, and chat info is sent again so the socket gets the
     * now-known uid. If room info or its chat is not loaded yet, nothing is sent; the music flag
     * is passed as true here.
     */
    @Suppress("unused")
    fun onLoginStateChanged(isLogin: Boolean?) {
        if (isLogin == true) {
            mViewModel.let { room ->
                room.loadUserStatus()
                room.loadUserStatusOnEnter()
                val room1 = room.roomInfoLiveData.value ?: return
                val chat = room1.chat ?: return
                sendChatInfo(chat, CacheUtil.userInfo?.uid, true)
            }
        }
    }

    override fun initImmersionBar() {
        // titleBar pads clAnchorInfo by the status bar height so the header sits below it.
        ImmersionBar.with(this).titleBar(mViewBind.clAnchorInfo).init()
    }

    /**
     * requireActivity as the owner makes this the same RoomViewModel instance the activity and
     * sibling fragments get.
     */
    override fun createViewModel(): RoomViewModel =
        ViewModelProvider(requireActivity()).get(getVmClazz(this))

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvAudience.apply {
            // Every item except adapter position 0 gets a right offset of minus 5dp, so
            // neighbouring avatars overlap by that much; a view without a position also takes the
            // else branch.
            addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> outRect.right = 0
                        else -> outRect.right = -DensityUtils.dpToPx(5f)
                    }
                }
            })
            audienceAdapter.onAttachedToRecyclerView(this)
            // An avatar tap reuses btnAudienceMore through performClick, so it opens the same
            // AudienceDialog under the same repeat-click guard.
            audienceAdapter.setOnItemClickListener { _, _, _ ->
                onAudienceItemClick(mViewBind) }

            adapter = audienceAdapter
        }

        mViewBind.btnAudienceMore.clickNoRepeat {
            val audienceDialog = AudienceDialog()
            audienceDialog.show(childFragmentManager, "AudienceDialog")
        }

        mViewBind.btnRoomScale.clickNoRepeat {
            // The scale button behaves exactly like the system back press of the host activity.
            activity?.onBackPressed()
        }

        mViewBind.tvRoomNotice.clickNoRepeat {
            mViewModel.roomInfoLiveData.value?.room?.let { room ->
                showNoticePopup(room.notice, room.noticeContent)
            }
        }

        mViewBind.bottomMenuLayout.menuInput.clickNoRepeat {
            // The chat input opens only for logged-in users; otherwise the tap does nothing, as
            // with the three menu buttons below.
            if (CacheUtil.isLogin()){
                showInputDialog()
            }
        }

        mViewBind.bottomMenuLayout.menuMoreButton.clickNoRepeat {
            if (!CacheUtil.isLogin()) return@clickNoRepeat
            val menuMoreDialog = MenuMoreDialog()
            menuMoreDialog.show(childFragmentManager, "MenuMoreDialog")
        }

        mViewBind.bottomMenuLayout.menuGiftButton.clickNoRepeat {
            if (!CacheUtil.isLogin()) return@clickNoRepeat
            val giftsDialog = RoomGiftsDialog()
            giftsDialog.show(childFragmentManager, "RoomGiftsDialog")
        }

        mViewBind.bottomMenuLayout.menuMessageButton.clickNoRepeat {
            if (!CacheUtil.isLogin()) return@clickNoRepeat
            val messageListFragmentDialog = MessageListFragmentDialog()
            messageListFragmentDialog.show(childFragmentManager, "MessageListFragmentDialog")
        }

        mViewBind.giftAnimRl.giftAdapter = GiftAnimAdapter(requireContext())
    }

    override fun onDestroyView() {
        addRoomLog("CoverFragment onDestroyView")
        //When fragment destroy, cache songQueue
        CacheUtil.currentMusicList = SongQueue.serializeSongs()
        mViewBind.giftAnimRl.onDestroy()
        super.onDestroyView()
    }

    /**
     * onPause and onResume forward the fragment's lifecycle to the gift animation view so it halts
     * and restarts with the screen.
     */
    override fun onPause() {
        super.onPause()
        mViewBind.giftAnimRl.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewBind.giftAnimRl.onResume()
    }

    private fun onAudienceItemClick(viewBind: RoomFragmentCoverBinding) {
        viewBind.btnAudienceMore.performClick()
    }

    /**
     * Builds a new dialog each call, filled with the saved draft. The hint addresses the target
     * user when toUserName is non-empty, otherwise it invites public chat.
     */
    private fun showInputDialog(toUid: String? = null, toUserName: String? = null) {
        inputDialog = InputDialogFragment.newInstance(
            inputText,
            "发送", 30,
            true, if (toUserName.isNullOrEmpty()) "快来参与聊天吧~" else "对${toUserName}说",
            true
        )
        inputDialog?.apply {
            mListener = object : InputDialogFragment.InputListener {
                override fun send(value: String, type: Int) {
                    // The radio button selected in the dialog decides the path: rb_broadcast sends
                    // a site-wide broadcast, anything else sends room chat.
                    if (type == R.id.rb_broadcast) {
                        this@CoverFragment.mViewModel.sendBroadcast(value) { code, msg ->
                            when (code) {
                                // Code 111 opens the recharge reminder, 200 is success, and any
                                // other code shows the server message if there is one.
                                111 -> {
                                    RechargeReminderDialog().show(
                                        this@CoverFragment.childFragmentManager,
                                        "rechargeReminder"
                                    )
                                }
                                200 -> {
                                    this@CoverFragment.mViewModel.propStockLiveData.value?.broadcast?.let {
                                        // The free count is decremented in place on the stock
                                        // object and the hint is rebuilt from it: with freeNum 1
                                        // the send leaves 0, so the hint switches to the
                                        // coin-priced text.
                                        it.freeNum--
                                        inputDialog?.mViewBind?.let { dBind ->
                                            val dialogBinding = dBind as ChatDialogInputBinding
                                            dialogBinding.etInput?.apply {
                                                text.clear()
                                                hint =
                                                    if (it.freeNum > 0) "还剩免费广播${it.freeNum}" else "全站广播（${it.coin}音符一条）"
                                            }
                                        }

                                    }

                                    inputDialog?.dismissAllowingStateLoss()
                                }
                                else -> {
                                    msg?.let { ToastUtils.showMessage(it) }
                                }
                            }
                        }
                    } else {
                        // Chat goes through ImViewModel. On code 200 the draft is dropped, and if
                        // user info is cached the message is echoed locally through chatEvent. It
                        // is marked private (1) only when both toUid and toUserName are non-empty.
                        imViewModel.sendMsg(value, toUid, toUserName) { code, msg ->
                            if (code == 200) {
                                inputText = null
                                //本地发送消息
                                CacheUtil.userInfo?.let {
                                    wsEventViewModel.chatEvent.postValue(
                                        ChatBody(
                                            it.charmLv, value, it.fortuneLv,
                                            this@CoverFragment.mViewModel.userBeanLiveData.value?.ifAdmin
                                                ?: 0,
                                            it.nickname, this@CoverFragment.mViewModel.getRoomId(),
                                            it.uid, if (TextUtils.isEmpty(toUid)
                                                || TextUtils.isEmpty(toUserName)
                                            ) 0 else 1,
                                            toUserName,
                                            toUid,
                                            appViewModel.myDressProp.value
                                        )
                                    )
                                    inputDialog?.mViewBind?.let { dBind ->
                                        val dialogBinding = dBind as ChatDialogInputBinding
                                        dialogBinding.etInput?.apply {
                                            text.clear()
                                        }
                                    }

                                }

                                inputDialog?.dismissAllowingStateLoss()
                            } else {
                                // An empty server message falls back to a generic send-failed
                                // text.
                                ToastUtils.showMessage(if (msg.isEmpty()) "发送失败，请重试" else msg)
                            }
                        }
                    }
                }

                // The dialog reports the keyboard height here. The chat view's bottom padding
                // becomes 20dp plus that height, and while the keyboard is up its top is
                // constrained to the notice instead of the link fragment; height 0 restores both.
                override fun inputChange(height: Int) {
                    this@CoverFragment.view?.findViewById<View>(R.id.fragment_chat)?.apply {
                        setPadding(
                            DensityUtils.dpToPx(10f),
                            DensityUtils.dpToPx(10f),
                            DensityUtils.dpToPx(10f),
                            DensityUtils.dpToPx(20f) + height
                        )
                        val lp = layoutParams as? ConstraintLayout.LayoutParams
                        lp?.topToBottom = if (height > 0) R.id.tv_room_notice else R.id.fragment_link
                    }

                }

                // Gives the dialog the current broadcast stock so it can show free count and
                // price; null while prop stock is not loaded.
                override fun getBroadcast(): Broadcast? {
                    return this@CoverFragment.mViewModel.propStockLiveData.value?.broadcast
                }

                // Closing keeps the typed text as the draft and resets the layout through
                // inputChange(0). It then scrolls the chat to the bottom through taskLaunch(200),
                // switching to Main because view calls must run there.
                override fun dismiss(input: String) {
                    inputText = input
                    inputChange(0)
                    this@CoverFragment.childFragmentManager.findFragmentById(R.id.fragment_chat)?.let {
                        taskLaunch(200) {
                            withContext(Dispatchers.Main) {
                                (it as? ChatFragment)?.scrollToBottom()
                            }
                        }
                    }
                }
            }
        }
        inputDialog?.show(childFragmentManager, "InputDialogFragment")
    }

    private fun showNoticePopup(title: String, content: String) {
        // The popup is shown only for non-empty content and only once the notice view is attached,
        // since a PopupWindow anchored to a view without a window token cannot be shown.
        if (content.isNotEmpty() && mViewBind.tvRoomNotice.windowToken != null) {
            val contentView = layoutInflater.inflate(R.layout.room_layout_notice_pop, null)
            val contentText = contentView as TextView
            // The title spans from 0 to title.length in bold 14dp, and the newline and content
            // keep the default style: a title "Hi" styles characters 0 to 2.
            val message = SpannableStringBuilder("${title}\n$content").apply {
                setSpan(AbsoluteSizeSpan(14, true), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            contentText.text = message
            contentText.isScrollbarFadingEnabled = false
            // ScrollingMovementMethod lets long notices scroll inside the wrap-content popup, with
            // the scrollbar kept visible.
            contentText.movementMethod = ScrollingMovementMethod.getInstance()
            val popup = PopupWindow(
                contentText,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                // A background drawable is set so outside touches can dismiss the focusable popup;
                // transparent keeps the inflated layout's own look.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
            }
            popup.showAsDropDown(mViewBind.tvRoomNotice, 0, DensityUtils.dpToPx(5f))
        }
    }

    override fun createObserver() {
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added when it is recreated.
        mViewModel.let { room ->
            room.roomInfoLiveData.observe(viewLifecycleOwner, ::onRoomInfoChanged)
            room.audiencesLiveData.observe(viewLifecycleOwner, ::onAudiencesChanged)
            room.stringMapEvent.observe(viewLifecycleOwner, ::onInputTargetChanged)
            room.collectStateLiveData.observe(viewLifecycleOwner, ::onFavoriteChanged)
        }
        wsEventViewModel.tick.observe(viewLifecycleOwner, ::onHotChanged)
        wsEventViewModel.onlineCount.observe(viewLifecycleOwner, ::onLinkCountChanged)
        wsEventViewModel.smallGift.observe(viewLifecycleOwner, ::onGiftReceived)
        wsEventViewModel.restriction.observe(viewLifecycleOwner, ::onRestrictionChanged)
        wsEventViewModel.broadcast.observe(viewLifecycleOwner, ::onBroadcastReceived)
        // The login observer is stored on appViewModel instead of being observed here, so
        // onLoginStateChanged runs only when that holder invokes it.
        appViewModel.loginStateForeverObserver = Observer(::onLoginStateChanged)
    }
}
