/*
 * Shows a draggable overlay window with the room cover once the user leaves a live room, keeps a
 * chat socket open for seat events, and switches the player between anchor and audience roles as
 * those events arrive. startFloatWindow copies the room id, link status and seat number from the
 * activity's view models, starts the delayed chat connection, adds the view to the WindowManager
 * and finishes the activity. remove tears this down: depending on mLinkStatus it cancels the apply
 * or leaves the seat, then removes the view when the player next calls back. getInstance hands out
 * one shared instance, so mRoomId, mSeatNo and mLinkStatus carry over between calls.
 */
package com.sohu.qyx.room.ui.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.room.LinkApi
import app.room.RoomAnimations
import com.sohu.qyx.chat.last.model.ChatInfo
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.WebSocketManager
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.shadow.ShadowDrawable
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.ChatBean
import com.sohu.qyx.room.data.LinkOp
import com.sohu.qyx.room.databinding.RoomLayoutFloatWindowBinding
import com.sohu.qyx.room.trtc.hb.ApplyHeartbeat
import com.sohu.qyx.room.trtc.hb.LinkHeartbeat
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import player.PlayerCallback
import player.PlayerController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.json.JSONException
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import com.sohu.qyx.common.util.AppContext
import com.sohu.qyx.common.util.DensityUtils
import kotlin.math.abs

/**
 * 悬浮窗视图
 */
class FloatLiveView private constructor(val context: Context) : View.OnTouchListener {
    /**
     * Inflated lazily with the constructor's context; this root is the view added to, updated in
     * and removed from the window manager.
     */
    private val mViewBind by lazy { RoomLayoutFloatWindowBinding.inflate(LayoutInflater.from(context)) }

    //上麦、下麦状态
    private var mLinkStatus: Int? = 0
    /**
     * Stays -1 until startFloatWindow copies it from LinkViewModel; every LinkApi call and the
     * reopen click use it.
     */
    internal var mRoomId = -1
    /**
     * mTouchStartX/Y hold the last raw pointer position and move with each ACTION_MOVE step.
     */
    private var mTouchStartX: Float = 0f
    private var mTouchStartY: Float = 0f
    /**
     * mStartX/Y keep the ACTION_DOWN position so ACTION_UP can measure the total movement.
     */
    private var mStartX: Float = 0f
    private var mStartY: Float = 0f
    /**
     * Pixel threshold: if total movement on either axis is above it, ACTION_UP is treated as a
     * drag.
     */
    private var offset = DensityUtils.dp2px(2F)

    /**
     * -1 means no seat; it is set only after a successful switch to anchor.
     */
    private var mSeatNo:Int = -1
    /**
     * The same params object is passed to addView and to each updateViewLayout during a drag.
     */
    private val params = WindowManager.LayoutParams()

    internal var windowManager: WindowManager

    /**
     * The observers attach once, on first access, which happens when startIM builds the
     * WebSocketManager; observeForever means they are never removed. Type 103 stops the apply
     * heartbeat and goes up mic with the event's token, 303 goes down mic, and 403/404 handle mute
     * state.
     */
    private val mWsEventModel by lazy { BaseApp.app.appViewModelProvider.get(WsEventModel::class.java).apply {
        seatEvent.observeForever {
            if (it != null) {
                when (it.msgType) {
                    103 -> {
                        ApplyHeartbeat.stop()
                        switchToAnchor(true, LinkOp(0, it.opId, it.seatNo, it.tencentToken))
                    }
                    303 -> {
                        switchToAnchor(false, LinkOp(1,it.opId,it.seatNo))
                    }
                    403, 404 -> {
                        // Only events with a positive opId are reported and shown; 403 also mutes
                        // locally, while 404 only reports and shows a toast.
                        if (it.opId > 0) {
                            val isSelfMute = it.msgType == 403
                            if (isSelfMute) PlayerController.setLocalMute(true)
                            LinkApi.instance.reportOperation(mRoomId,it.seatNo,it.opId,true)
                            ToastUtils.showMessage("您已被${if (isSelfMute) "禁麦" else "取消禁麦"}")
                        }
                    }
                }
            }
        }
        // A non-null forbid message tears the window down through remove() with checkLink true, so
        // seat or apply cleanup also runs.
        forbidMsg.observeForever {
            if (it!=null){
                remove()
                ToastUtils.showMessage(it.content)
            }
        }
    } }
    /**
     * mWsManager and mTask are kept so releaseIM can stop both a pending connect and a live
     * socket.
     */
    internal var mWsManager: WebSocketManager? = null
    private var mTask: Job? = null

    /**
     * The pending task is cancelled first, so a delayed connect cannot create a new manager after
     * this release.
     */
    private fun releaseIM() {
        mTask?.cancel()
        mTask = null
        mWsManager?.release()
        mWsManager = null
    }

    //延迟连接房间聊天室
    private fun startIM(bean: ChatBean?, s: String?) {
        // Without a chat bean or ws address, no connection is scheduled and mTask stays null.
        val wsStr = bean?.ws ?: return
        // The manager is created on the main thread after the taskLaunch delay, with mRoomId as it
        // is at that moment.
        mTask = taskLaunch(1000) {
            withContext(Dispatchers.Main) {
                val chatInfo =
                    ChatInfo(wsStr,  s, mRoomId, true)
                mWsManager = WebSocketManager(chatInfo, mWsEventModel)
                mWsManager!!.connect(true)
            }
        }
    }

    /**
     * 上麦下麦
     * @param isUpMic 是否是上麦
     */
    internal fun switchToAnchor(isUpMic:Boolean, linkOp: LinkOp) {
        // Up mic: the result is reported; on success the player is unmuted, the seat is recorded,
        // the status becomes 2 and a link heartbeat starts.
        if (isUpMic){
            // The room id is captured before the asynchronous role switch.
            val roomId = mRoomId
            PlayerController.switchRoleToAnchor(roomId, CacheUtil.userInfo?.uid, linkOp.tencentToken, object : PlayerController.SwitchRoleCallback {
                @Throws(JSONException::class)
                override fun onTRTCSwitchRole(errorCode: Int, errorMsg: String) {
                    // The report runs on both success and failure, with success meaning errorCode
                    // == 0.
                    LinkApi.instance.reportOperation(mRoomId,linkOp.seatNo,linkOp.opId,errorCode==0)
                    if (errorCode == 0) {
                        PlayerController.setLocalMute(false)

                        mSeatNo = linkOp.seatNo
                        mLinkStatus = 2
                        // The block given to the heartbeat runs the down-mic path for the same
                        // seat.
                        LinkHeartbeat.start(mRoomId,linkOp.seatNo){
                            switchToAnchor(false, LinkOp(1, seatNo = linkOp.seatNo))
                        }
                    } else {
                        ToastUtils.showMessage(errorMsg)
                    }
                }
            })
        }else {
            // Down mic: on success the seat is reset to -1, the status to 0 and the link heartbeat
            // is stopped.
            PlayerController.switchRoleToAudience(object : PlayerController.SwitchRoleCallback {
                override fun onTRTCSwitchRole(errorCode: Int, errorMsg: String) {
                    LinkApi.instance.reportOperation(mRoomId,linkOp.seatNo,linkOp.opId,errorCode==0)
                    if (errorCode == 0) {
                        mSeatNo = -1
                        mLinkStatus = 0
                        LinkHeartbeat.stop()
                    } else {
                        ToastUtils.showMessage(errorMsg)
                    }
                }
            })
        }

    }

    /**
     * The overlay type depends on API level 26. Because the window is not focusable, other windows
     * still receive key input. Gravity is bottom-end, so x and y are offsets from the right and
     * bottom edges.
     */
    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //8.0新特性
        if (Build.VERSION.SDK_INT >= 26) params.type =
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else params.type =
            WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.TRANSLUCENT
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        //浮动窗口高宽自适应
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.x = DensityUtils.dp2px(8F)
        params.y = DensityUtils.dp2px(54F)
        params.gravity = Gravity.BOTTOM.or(Gravity.END)
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mViewBind.apply {
            root.setOnTouchListener(this@FloatLiveView)
            roomCover.apply {
                ShadowDrawable.setShadowDrawable(
                    this, 2, 0, 0, 0x8034F4E1.toInt(), DensityUtils.dp2px(10F), 0, 0
                )
                clickNoRepeat {
                    // Tapping the cover reopens RoomActivity for the current room.
                    RoomActivity.startAction(context,mRoomId)
                }
            }
            windowCloseLayout.clickNoRepeat {
                remove()
            }
        }
    }


    /**
     * Because x and y count from the right and bottom edges, each move adds the old position minus
     * the new one. For example, moving the finger 10 px right gives mTouchStartX - x = -10, so
     * params.x drops by 10 and the window moves right with the finger.
     */
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchStartX = motionEvent.rawX
                mTouchStartY = motionEvent.rawY
                mStartX = motionEvent.rawX
                mStartY = motionEvent.rawY
            }
            //移动
            MotionEvent.ACTION_MOVE -> {
                val x = motionEvent.rawX
                val y = motionEvent.rawY
                params.x += ((mTouchStartX - x).toInt())
                params.y += ((mTouchStartY - y).toInt())
                //刷新
                windowManager.updateViewLayout(mViewBind.root, params)
                mTouchStartX = x
                mTouchStartY = y
            }
            MotionEvent.ACTION_UP -> {
                // Returns true, consuming the up event, when either axis moved more than offset
                // since ACTION_DOWN. Otherwise it falls through as false.
                return abs(mStartX - motionEvent.rawX) > offset || abs(mStartY - motionEvent.rawY) > offset
            }
        }
        return false
    }



    /**
     * If the root is not attached, remove returns early, so repeated calls do nothing. With
     * checkLink, a status of 1 cancels the apply and 2 exits the seat. The view is then removed
     * only inside the player callback set after the delay, which also stops both heartbeats and
     * uploads logs.
     */
    fun remove(checkLink: Boolean = true) {
        addRoomLog("remove float window -> check:$checkLink isAttachToWindow:${mViewBind.root.isAttachedToWindow}")
        try {
            if (!mViewBind.root.isAttachedToWindow)return
            releaseIM()
            if (checkLink) {
                when (mLinkStatus) {
                    1 -> {
                        LinkApi.instance.applyOrCancel(mRoomId,false)
                    }
                    2 -> {
                        LinkApi.instance.exitSeat(mRoomId, mSeatNo, object : ResponseCallback<LinkOp>() {
                            override fun onResponse(resultBean: ResultBean<LinkOp>) {
                                resultBean.data?.apply {
                                    // The report uses mSeatNo as it is when the response arrives,
                                    // together with the opId the server returned.
                                    LinkApi.instance.reportOperation(mRoomId, mSeatNo, this.opId, true)
                                }
                                addRoomLog("leaveSeat:$mSeatNo response -> ${resultBean.message}")
                            }
                        })
                    }
                }
                // The instance is captured so the anonymous callback can reach its binding.
                val view = this
                taskLaunch(500) {
                    withContext(Dispatchers.Main) {
                        PlayerController.setCallback(object : PlayerCallback {
                            override fun onCallback(eventId: Int, args: String) {
                                ApplyHeartbeat.stop()
                                LinkHeartbeat.stop()
                                LogUploader.upload(LogUploader.TYPE_QYX_ROOM)
                                windowManager.removeView(view.mViewBind.root)
                            }

                        })
                    }
                }
            } else {
                // This path removes the view immediately, with no seat handling and no heartbeat
                // stop.
                windowManager.removeView(mViewBind.root) // 隐藏悬浮窗
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so a failure leaves the window in whatever state it
            // reached.
            e.printStackTrace()
        }
    }

    fun startFloatWindow(activity: FragmentActivity) {
        try {
            // Both view models are scoped to the activity and are read before it finishes.
            val linkViewModel = ViewModelProvider(activity)[LinkViewModel::class.java]
            mRoomId = linkViewModel.roomId
            // linkStatus.value may be null. A null status matches neither 1 nor 2 in remove, so no
            // seat action is taken.
            mLinkStatus = linkViewModel.linkStatus.value
            mSeatNo = linkViewModel.seatNo
            val liveInfo =
                ViewModelProvider(activity)[RoomViewModel::class.java].roomInfoLiveData.value
            // Without room info, no chat connection or cover is set up, but the window is still
            // added.
            if (liveInfo != null) {
                val chatBean = liveInfo.chat
                startIM(chatBean, CacheUtil.userInfo?.uid)
                mViewBind.apply {
                    roomCover.apply {
                        RoomAnimations.startRotation(this)
                        load(liveInfo.room.cover, R.mipmap.common_default_cover)
                    }
                }
            }
            // The window is added before the activity finishes; on failure the chat connection is released.
            windowManager.addView(mViewBind.root, params) // 显示悬浮窗
            activity.finish() // 销毁当前Activity
        } catch (e: Exception) {
            releaseIM()
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Holds every piece of window, seat and chat state for as long as the process lives.
         */
        private var instance: FloatLiveView? = null
        @Synchronized
        fun getInstance(): FloatLiveView {
            if (instance == null) {
                // Built with the application context, so the instance does not hold on to the
                // finished activity.
                instance = FloatLiveView(AppContext.getAppContext())
            }
            return instance!!
        }
    }
}
