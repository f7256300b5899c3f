/*
 * Hosts a party room screen that enters the room, keeps its background in sync and shows blocking
 * dialogs for bans, kicks, restrictions and error codes. createObserver sets the room id, calls
 * enterRoom, then wires LiveData from RoomViewModel, WsEventModel and the shared eventViewModel to
 * these handlers. Every exit path (back press, forbid dialog) ends in exitRoom. exitRoom picks a
 * route by link status, calls PlayerController.leaveRoom and then onExitResult, which finishes the
 * activity only on code 0. The app-scoped MessageWsEventModel holds one message observer: this
 * activity installs its own in createObserver and clears it in onDestroy only if it is still the
 * registered one.
 */
package com.sohu.qyx.room.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.Restriction
import com.sohu.qyx.chat.last.ws.RoomForbidMsgData
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.AdminNoticeEntity
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.dialog.CustomDialog.CustomDialogClickListener
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomActivityBinding
import com.sohu.qyx.room.ui.dialog.RechargeCoinDialog
import com.sohu.qyx.room.ui.view.FloatLiveView
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerController

/**
 * 派对房
 */
class RoomActivity : BaseActivity<RoomViewModel, RoomActivityBinding>() {

    companion object {
        const val OVERLAY_REQUEST_CODE = 100
        /**
         * Starts the room with the roomId extra. A non-Activity context has no task to join, so
         * NEW_TASK is added. For action 1 it then goes through taskLaunch(1000) and the Main
         * dispatcher. The recharge dialog is shown on whatever ActivityManger reports as current
         * at that point, and only if that is a FragmentActivity.
         */
        fun startAction(context: Context, roomId: Int, action: Int = 0) {
            val intent = Intent(context, RoomActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
            if (action == 1) {
                taskLaunch(1000) {
                    withContext(Dispatchers.Main) {
                        val currentActivity =
                            ActivityManger.currentActivity as? FragmentActivity
                        currentActivity?.let {
                            RechargeCoinDialog.create().show(it.supportFragmentManager, "rechargeCoin")
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the first read is cached and later setIntent calls don't change it; -1 when the
     * extra is absent or there is no intent.
     */
    private val roomId by lazy { intent?.getIntExtra("roomId", -1) ?: -1 }

    private val wsEventModel by viewModels<WsEventModel>()

    private val linkViewModel by viewModels<LinkViewModel>()

    /**
     * Taken from the application-wide provider, so this instance is shared across activities and
     * outlives this one.
     */
    private val messageWsEventModel by lazy {
        BaseApp.app.appViewModelProvider.get(MessageWsEventModel::class.java)
    }

    /**
     * Built once per activity so that onDestroy can compare by identity with what the shared model
     * currently holds.
     */
    private val roomMsgObserver = Observer<MsgChatBody?>(this::logRoomMessage)

    override fun initImmersionBar() {
        // doing nothing
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        // The id must be set before enterRoom, which runs right after it.
        mViewModel.setRoomId(roomId)
        mViewModel.enterRoom()
        mViewModel.roomInfoLiveData.observe(this) { loadBackground(it?.room?.background) }
        mViewModel.restrictionLiveData.observe(this) { showRestrictionDialog(it) }
        mViewModel.forbiddenLiveData.observe(this) { showBanDialog(it) }
        mViewModel.errorCodeLiveData.observe(this) { showRoomStatusDialog(it) }
        // Notice values are treated as background image URLs, the same as the background field
        // from room info.
        wsEventModel.notice.observe(this) { loadBackground(it) }
        wsEventModel.forbidMsg.observe(this) { showForbidDialog(it) }
        eventViewModel.mAdminNoticeData.observe(this) { handleAdminNotice(it) }
        // Assigning replaces any observer set earlier and keeps a reference to this activity until
        // onDestroy.
        messageWsEventModel.setMsgObserver(roomMsgObserver)
    }

    private fun logRoomMessage(body: MsgChatBody?) {
        body?.let { YLog.i("xxxxx", "recv msg in room :$body") }
    }

    private fun loadBackground(url: String?) {
        // The target is tied to this activity through Glide.with. A loaded drawable replaces the
        // whole window decor background, and a failed load only logs the URL.
        Glide.with(this).load(url).apply(
            RequestOptions().optionalCenterCrop()
        ).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                window.decorView.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                "background onLoadFailed ->$url".addRoomLog()
            }
        })
    }

    // 保持屏幕常亮
    override fun onCreate(savedInstanceState: Bundle?) {
        // Flag is added before super.onCreate so it is in place before the base class builds the
        // screen.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Identity check keeps an observer that another instance has installed since then from
        // being removed.
        if (messageWsEventModel.getMsgObserver() === roomMsgObserver) messageWsEventModel.setMsgObserver(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Captured before setIntent; since roomId is lazy and already read in createObserver, it
        // holds the room this instance entered.
        val originRoomId = roomId
        // Must happen before recreate so the recreated instance reads the new roomId extra.
        setIntent(intent)
        ActivityManger.bind(this)
        // Same room: only the intent and ActivityManger binding are refreshed, with no reload.
        if (intent.getIntExtra("roomId", -1) == originRoomId) {
            return
        }
        "RoomActivity-> onNewIntent roomId:$roomId".addRoomLog()
        recreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OVERLAY_REQUEST_CODE) {
            // Reached after the overlay settings screen returns. The float window starts only if
            // permission was granted there; otherwise the user stays in the room.
            if (Settings.canDrawOverlays(this)) {
                FloatLiveView.getInstance().startFloatWindow(this)
            }
        }
    }

    private fun exitRoom() {
        // 1 cancels the pending link request before leaving, 2 means on a seat and asks for
        // confirmation first, and any other value (including null) leaves at once. Results of
        // applyLink and leaveSeat are ignored, so leaving proceeds even if they fail.
        when (linkViewModel.linkStatus.value) {
            1 -> {
                linkViewModel.applyLink(false) { _, _ ->
                    PlayerController.instance.leaveRoom { code, msg ->
                        onExitResult(code, msg)
                    }
                }
            }
            2 -> {
                val customDialog = CustomDialog(
                    this,
                    "您当前正在麦位上\n确定要退出派对吗？",
                    R.string.common_cacel,
                    R.string.common_confirm
                )
                customDialog.setCustomDialogClickListener(object : CustomDialogClickListener {
                    override fun onRightClickListener() {
                        linkViewModel.leaveSeat { _, _ ->
                            taskLaunch(500) {
                                withContext(Dispatchers.Main) {
                                    PlayerController.instance.leaveRoom { code, msg ->
                                        onExitResult(code, msg)
                                    }
                                }
                            }
                        }
                    }

                    override fun onLeftClickListener() {
                        // Cancel only closes the dialog; the user remains in the room and on the
                        // seat.
                        customDialog.disMiss()
                    }
                })
                customDialog.show()
            }
            else -> {
                PlayerController.instance.leaveRoom { code, msg ->
                    onExitResult(code, msg)
                }
            }
        }
    }

    override fun onBackPressed() {
        // With overlay permission, back does not leave the room; it moves playback into the float
        // window instead.
        if (Settings.canDrawOverlays(this)) {
            FloatLiveView.getInstance().startFloatWindow(this)
        } else {
            // The == true check treats null as false. The permission prompt appears at most once,
            // because the flag is cleared right after showing, so later presses go straight to
            // exitRoom.
            if (CacheUtil.showOpenWindow == true) {
                //跳转去打开权限
                val customDialog = CustomDialog(
                    this, getString(R.string.room_permisson_title),
                    SpannableStringBuilder(getString(R.string.room_permisson_content)),
                    R.string.room_permisson_left_btn, R.string.room_permisson_right_btn
                )
                customDialog.setCustomDialogClickListener(object : CustomDialogClickListener {
                    override fun onRightClickListener() {
                        try {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                            startActivityForResult(intent, OVERLAY_REQUEST_CODE)
                        } catch (e: Exception) {
                            // If the settings screen can't be opened, the error is only printed,
                            // and the dialog's right button then does nothing more.
                            e.printStackTrace()
                        }
                    }

                    override fun onLeftClickListener() {
                        exitRoom()
                    }
                })
                customDialog.show()
                CacheUtil.showOpenWindow = false
            } else {
                exitRoom()
            }
        }
    }

    /**
     * 派对封禁
     */
    private fun showBanDialog(it: Boolean?) {
        it?.let {
            if (it) {
                val dialog = CustomDialog(
                    this,
                    "派对已封禁",
                    R.string.common_getIt
                )
                dialog.setCancelable(false)
                dialog.setCustomSingleDialogClickListener {
                    // Reset before finishing so the stored value no longer asks for the dialog if
                    // it is observed again.
                    mViewModel.forbiddenLiveData.value = false
                    FloatLiveView.getInstance().remove(false)
                    dialog.disMiss()
                    finish()
                }
                dialog.show()
            }
        }
    }

    /**
     * 房间限制进入/404
     */
    private fun showRoomStatusDialog(it: Int?) {
        it?.let {
            // Only 603 and 404 show a dialog; every other code is ignored.
            if (it == 603 || it == 404) {
                val dialog = CustomDialog(
                    this,
                    if (it == 603) "派对限制进入" else "派对不存在",
                    R.string.common_getIt
                )
                dialog.setCancelable(false)
                dialog.setCustomSingleDialogClickListener {
                    // Int.MAX_VALUE matches neither handled code, so a later delivery of the
                    // stored value shows nothing.
                    mViewModel.errorCodeLiveData.value = Int.MAX_VALUE
                    FloatLiveView.getInstance().remove(false)
                    dialog.disMiss()
                    finish()
                }
                dialog.show()
            }
        }
    }

    /**
     * 处理管理员通知
     */
    private fun handleAdminNotice(adminEntity: AdminNoticeEntity?) {
        adminEntity?.let {
            // Type 5 drops the user from their seat; the callback result is discarded and no
            // dialog is shown.
            if (it.type == 5) {
                linkViewModel.leaveSeat { _, _ -> }
            }
        }
    }

    private fun showForbidDialog(data: RoomForbidMsgData?) {
        data?.let {
            "get room-forbid msg data is: $it".addRoomLog()
            val content = SpannableStringBuilder()
            content.append("${it.content} \n")
            content.append("封禁原因：${it.reason} \n")
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            // Times are taken as seconds and multiplied into milliseconds for format, e.g.
            // 1700000000 becomes 1700000000000 ms.
            content.append(
                "封禁时间：${simpleDateFormat.format(it.startTime * 1000)} - ${
                    simpleDateFormat.format(
                        it.endTime * 1000
                    )
                }"
            )
            val dialog = CustomDialog(
                this,
                "提示",
                content,
                R.string.common_getIt
            )
            dialog.setCancelable(false)
            // The button calls exitRoom without dismissing, so on a seat a second confirmation
            // dialog can stack on this one.
            dialog.setCustomSingleDialogClickListener {
                exitRoom()
            }
            dialog.show()
        }
    }

    /**
     * 派对限制进入
     */
    private fun showRestrictionDialog(restriction: Restriction?) {
        // msgType 1 is a kick with a time range, msgType 2 a block with a title only; other types
        // and null show nothing.
        if (restriction?.msgType == 1) {
            val content = SpannableStringBuilder()
            content.append("您已经被\n【${restriction?.title}】踢出派对\n")
            val rest =
                "${
                    SimpleDateFormat(
                        "yyyy.MM.dd HH:mm",
                        Locale.getDefault()
                    ).format(restriction!!.startTime)
                }-" + "${
                    SimpleDateFormat(
                        "yyyy.MM.dd HH:mm",
                        Locale.getDefault()
                    ).format(restriction.endTime)
                }\n无法进入该派对"
            content.append(rest)
            val span = ForegroundColorSpan(0xFF999999.toInt())
            // The span starts at length minus rest.length, so only the time range and trailing
            // line turn grey. For example, a 20-char header plus a 30-char rest colours indices 20
            // to 50.
            content.setSpan(
                span,
                content.length - rest.length,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val dialog = CustomDialog(
                this, content, R.string.common_getIt
            )
            dialog.setCancelable(false)
            // Both restriction dialogs just finish the activity and skip exitRoom, so leaveRoom is
            // not called here.
            dialog.setCustomSingleDialogClickListener { finishActivity() }
            dialog.show()
        } else if (restriction?.msgType == 2) {
            val dialog = CustomDialog(
                this,
                "您已经被\n【${restriction?.title}】\n拉黑",
                R.string.common_getIt
            )
            dialog.setCancelable(false)
            dialog.setCustomSingleDialogClickListener { finishRestriction() }
            dialog.show()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun finishRestriction() {
        finish()
    }

    private fun onExitResult(code: Int, msg: String?) {
        // Code 0 uploads the room log and closes the screen. Any other code shows msg as a toast
        // and keeps the user in the room.
        if (code == 0) {
            LogUploader.upload(LogUploader.TYPE_QYX_ROOM)
            finish()
        } else {
            ToastUtils.showMessage(msg)
        }
    }
}
