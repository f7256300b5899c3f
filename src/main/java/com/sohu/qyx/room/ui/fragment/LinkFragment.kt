/*
 * Drives the voice-seat area of a live room: it observes room, seat and socket-event LiveData from
 * activity-scoped view models, draws seats through a SeatAdapter, and turns seat operations into
 * TRTC role switches through PlayerController. Room info triggers loadLinkInfo and enterRoom, and
 * the seat info and seat lists that follow feed the adapter, the bottom menu's mute button and
 * linkStatus. Socket seat events become LinkOp values on opData, whose observer switches the
 * player to anchor or audience and reports the outcome through reportLinkStatus. The fragment also
 * listens to TRTC events for speaking animations and departing users, and asks for microphone
 * permission before a seat is taken.
 */
package com.sohu.qyx.room.ui.fragment

import android.Manifest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ext.getVmClazz
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.util.subNickName
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.ApplyUserList
import com.sohu.qyx.room.data.LinkOp
import com.sohu.qyx.room.data.RoomInfo
import com.sohu.qyx.room.databinding.RoomFragmentCoverBinding
import com.sohu.qyx.room.databinding.RoomLayoutBottomBinding
import com.sohu.qyx.room.databinding.RoomLinkFragmentBinding
import com.sohu.qyx.room.trtc.hb.ApplyHeartbeat
import com.sohu.qyx.room.ui.adapter.SeatAdapter
import com.sohu.qyx.room.ui.dialog.AdminOpDialog
import com.sohu.qyx.room.ui.dialog.ApplyLinkDialog
import com.sohu.qyx.room.ui.dialog.MusicControlDialog
import com.sohu.qyx.room.ui.dialog.RoomTitleDialog
import com.sohu.qyx.room.ui.dialog.UserInfoDialog
import com.sohu.qyx.room.ui.view.FloatLiveView
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.tencent.trtc.TRTCCloudDef
import com.ysbing.ypermission.PermissionManager
import java.util.ArrayList
import permission.PermissionSettings
import player.PlayerCallback
import trtc.TrtcEventListener
import player.PlayerController

/**
 * 连麦Fragment
 */
class LinkFragment : BaseFragment<LinkViewModel, RoomLinkFragmentBinding>(), TrtcEventListener {
    /**
     * Seat mode, written by the seatInfo observer and also by the onlineCount observer. The value
     * 2 sends taps on a free seat to ApplyLinkDialog and shows the apply button; any other value
     * lets a tap on a free seat request the microphone and take the seat directly.
     */
    private var seatType = 1
    //是否被管理员禁麦
    private var adminMuted = false

    /**
     * Scoped to the hosting activity, so room and user info here are the same instances that other
     * fragments of that activity fill and read.
     */
    private val roomViewModel: RoomViewModel by activityViewModels()

    private val wsEventModel: WsEventModel by activityViewModels()

    /**
     * Reaches into the parent fragment's binding for the bottom menu. It is null when the parent
     * is not a BaseFragment whose binding is RoomFragmentCoverBinding, so every use below is
     * null-safe and simply does nothing in that case.
     */
    private val bottomBinding: RoomLayoutBottomBinding? by lazy {
        ((parentFragment as? BaseFragment<*, *>)?.mViewBind as? RoomFragmentCoverBinding)?.bottomMenuLayout
    }

    /**
     * Built on first show and reused afterwards; its listener holds this same dialog instance so
     * it can dismiss it.
     */
    private val leaveSeatDialog: CustomDialog by lazy {
        CustomDialog(
            context,
            "您当前正在麦位上，确定要下麦吗？",
            R.string.common_cacel,
            R.string.common_confirm
        ).also {
            it.setCustomDialogClickListener(LeaveSeatClickListener(it, this))
        }
    }

    inner class LeaveSeatClickListener(private val dialog: CustomDialog, private val fragment: LinkFragment) :
        CustomDialog.CustomDialogClickListener {
        override fun onLeftClickListener() {
            dialog.disMiss()
        }

        override fun onRightClickListener() {
            // Only code 200 dismisses the dialog; on any other code the message is toasted and the
            // dialog stays open for another try.
            fragment.mViewModel.leaveSeat { code, message ->
                if (code == 200) {
                    dialog.disMiss()
                } else {
                    ToastUtils.showMessage(message)
                }
            }
        }
    }

    /**
     * Shared by all invites: its click listener is replaced on each msgType 201 event, so the
     * buttons always answer the latest event's opId.
     */
    private val inviteDialog: CustomDialog by lazy {
        CustomDialog(
            context,
            "派对管理员邀请您上麦聊天~",
            R.string.room_invite_reject,
            R.string.room_invite_accept
        )
    }

    /**
     * First touched in initView, once rvSeat exists; onAttachedToRecyclerView is called here with
     * rvSeat before initView assigns the adapter to it.
     */
    private val seatAdapter: SeatAdapter by lazy {
        SeatAdapter().apply {
            onAttachedToRecyclerView(mViewBind.rvSeat)
            //交互事件
            setOnItemChildClickListener { adapter, _, position ->
                val item = adapter.data[position] as Seat
                //ifHost 是否是房主 0：非1：是 ,ifAdmin 是否是管理员 0：非1：是
                val userBean = roomViewModel.userBeanLiveData.value
                // Admins and hosts tapping their own seat (mViewModel.seatNo matches) get the
                // leave dialog; any other seat opens AdminOpDialog for that seat number.
                if (userBean?.ifAdmin == 1 || userBean?.ifHost == 1) {
                    if (mViewModel.seatNo == item.seatNo) {
                        leaveSeatDialog.show()
                    } else {
                        AdminOpDialog.newInstance(item.seatNo).show(childFragmentManager, "AdminOpDialog")
                    }
                } else {
                    // Other users branch on seat status: 0 is a free seat, 1 only toasts that the
                    // seat is locked, and any other value is treated as occupied. For example, a
                    // user sitting on seat 3 who taps seat 3 with status 2 gets the leave dialog,
                    // while tapping seat 4 opens that occupant's profile.
                    when (item.status) {
                        0 -> {
                            if (seatType == 2) {
                                ApplyLinkDialog().show(childFragmentManager, "ApplyLinkDialog")
                            } else {
                                requestRecordAudio(item.seatNo)
                            }
                        }
                        1 -> {
                            ToastUtils.showMessage("麦位已锁定，无法申请上麦")
                        }
                        else -> {
                            if (mViewModel.seatNo == item.seatNo) {
                                leaveSeatDialog.show()
                            } else {
                                UserInfoDialog.newInstance(item.seatUid).show(childFragmentManager, "UserInfoDialog")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The view-model class from getVmClazz is fetched from the activity's store, so LinkViewModel
     * state such as seatNo and roomId outlives this fragment's view.
     */
    override fun createViewModel(): LinkViewModel {
        val activity = requireActivity()
        return ViewModelProvider(activity).get(getVmClazz(this))
    }

    override fun createObserver() {
        roomViewModel.userBeanLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBind.tvSwitchTitleSet.visibility = if (it.ifAdmin == 1 || it.ifHost == 1) View.VISIBLE else View.GONE
            }
        }
        // Every room-info emission reloads link info and re-enters the player room. The sponsor
        // area is refreshed only when a title exists, and it is hidden for roomType 1.
        roomViewModel.roomInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.title != null) {
                    mViewBind.flSponsor.visibility =
                        if (it.room.roomType == 1) View.GONE else View.VISIBLE
                    // A fixed two-color shade is used when there is no border prop (null or -1);
                    // otherwise both shade colors are 0.
                    mViewBind.ivSponsorAvatar.setMBoderShadeColor(
                        if (it.title?.avatarBorder == null || it.title?.avatarBorder == -1) intArrayOf(
                            -13973781,
                            -13306655
                        ) else intArrayOf(0, 0)
                    )
                    mViewBind.ivSponsorAvatar.load(
                        it.title?.avatar,
                        R.mipmap.common_ic_default_head
                    )
                    PropPreloadUtil.addHeadImgProp(
                        it.title?.avatarBorder,
                        mViewBind.ivSponsorFrame
                    )
                    // The nickname is cut with subNickName(5); an empty name and a null result
                    // both fall back to the no-sponsor text.
                    mViewBind.tvSponsorNickname.text =
                        (if (it.title?.nickname.isNullOrEmpty()) "暂无冠名" else it.title?.nickname?.subNickName(
                            5
                        )) ?: "暂无冠名"
                }
                mViewModel.roomId = it.room.roomId
                mViewModel.loadLinkInfo(it.room.roomId)

                // MusicCallback keeps this RoomInfo so that it can re-enter the same room later
                // without reading the LiveData again.
                PlayerController.instance.enterRoom(it.room.roomId, it.play.userId, it.play.sig, MusicCallback(it))
            }
        }
        // opType 0 switches to anchor with the op's token and reports with status 0; opType 1
        // switches to audience, reports with 1 and sets sheetUpdatedLiveData. In both cases
        // success means the callback code is 0; other opType values are ignored.
        mViewModel.opData.observe(viewLifecycleOwner) {
            val op = it ?: return@observe
            when (op.opType) {
                0 -> {
                    // CacheUtil.userInfo is force-unwrapped, so this path requires a logged-in
                    // user with cached info.
                    PlayerController.instance.switchRoleToAnchor(
                        mViewModel.roomId,
                        CacheUtil.userInfo!!.uid,
                        op.tencentToken,
                        object : PlayerController.SwitchRoleCallback {
                            override fun onTRTCSwitchRole(code: Int, msg: String) {
                                mViewModel.reportLinkStatus(op.seatNo, op.opId, code == 0, 0)
                            }
                        }
                    )
                }
                1 -> {
                    PlayerController.instance.switchRoleToAudience(object : PlayerController.SwitchRoleCallback {
                        override fun onTRTCSwitchRole(code: Int, msg: String) {
                            mViewModel.reportLinkStatus(op.seatNo, op.opId, code == 0, 1)
                            roomViewModel.sheetUpdatedLiveData.value = true
                        }
                    })
                }
            }
        }
        mViewModel.linkStatus.observe(viewLifecycleOwner) {
            bottomBinding?.userLink?.text = when (it) {
                1 -> "已申请"
                2 -> "连麦中…"
                else -> "上麦"
            }
        }
        // seatType is set before the mode check, so the apply list is fetched only in mode 2. Seat
        // scores are then requested and the adapter is redrawn with the current roomType. The loop
        // stores the seatSeq of the current user's seat; if the user holds no seat, the old cached
        // value stays.
        mViewModel.seatInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                seatType = it.seatType
                if (seatType == 2) {
                    mViewModel.reqApplyLinkList()
                }
                mViewModel.loadSeatLoveScore(it.seats)
                seatAdapter.updateSeats(roomViewModel.roomInfoLiveData.value?.room?.roomType, it.seats)
                for (seat in it.seats) {
                    if (seat.seatUid == appViewModel.userInfo.value?.uid) {
                        CacheUtil.mySeatSeq = seat.seatSeq
                    }
                }
            }
        }

        // Looks for the seat whose uid equals the room's play.userId. On a match, adminMuted, the
        // mute button and seatNo come from that seat and linkStatus becomes 2. With no match,
        // seatNo is -1, linkStatus is 0 and updateMuteButton(null) hides the mic button. Nothing
        // at all happens while play.userId is null.
        mViewModel.seats.observe(viewLifecycleOwner) {
            if (it != null) {
                roomViewModel.roomInfoLiveData.value?.play?.userId?.let { uid ->
                    val seat = it.find { seat ->
                        uid == seat.seatUid
                    }
                    adminMuted = seat?.adminMute == 1
                    updateMuteButton(seat?.muteStatus)
                    mViewModel.seatNo = seat?.seatNo ?: -1
                    mViewModel.linkStatus.value = if (seat == null) 0 else 2
                }
            }
        }
        mViewModel.applyUsers.observe(viewLifecycleOwner) {
            if (it != null) updateApplyCount(it.count)
        }
        mViewModel.seatLoveScores.observe(viewLifecycleOwner) {
            if (it != null) {
                // putAll merges the new scores, so users missing from the new map keep their
                // earlier scores in the adapter.
                seatAdapter.apply { userScores.putAll(it); notifyDataSetChanged() }
            }
        }

        //麦位信息变化
        wsEventModel.seatEvent.observe(viewLifecycleOwner) {
            it?.let { event ->
                when (event.msgType) {
                    0 -> {
                        // A type 0 event with op 303 re-requests event.seatNo when lockStatus is
                        // true, or otherwise mutes that seat through muteOne(1, ...) when
                        // muteStatus is true. Any info carried by the event then replaces
                        // seatInfo, which runs the seatInfo observer again.
                        if (event.op == 303) {
                            if (mViewModel.lockStatus == true) {
                                requestRecordAudio(event.seatNo)
                            } else if (mViewModel.muteStatus == true) {
                                mViewModel.muteOne(1, event.seatNo, null)
                            }
                        }
                        event.info?.let { info ->
                            mViewModel.seatInfo.value = info
                        }
                    }
                    // Types 303 and 103 only post a LinkOp; the opData observer performs the
                    // actual role switch. Type 103 stops ApplyHeartbeat first.
                    303 -> {
                        mViewModel.opData.value = LinkOp(1, event.opId, event.seatNo)
                    }
                    103 -> {
                        ApplyHeartbeat.stop()
                        mViewModel.opData.value = LinkOp(0, event.opId, event.seatNo)
                    }
                    101, 102, 105 -> {
                        mViewModel.reqApplyLinkList()
                    }
                    106 -> {
                        // Clears the apply list with an empty ApplyUserList and resets linkStatus
                        // to 0; the applyUsers observer then redraws the badge from the new count.
                        mViewModel.applyUsers.value = ApplyUserList()
                        mViewModel.linkStatus.value = 0
                    }
                    201 -> {
                        //管理员邀请上麦
                        inviteDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                            override fun onLeftClickListener() {
                                mViewModel.agreeInvite(event.opId, false)
                                inviteDialog.disMiss()
                            }

                            override fun onRightClickListener() {
                                mViewModel.agreeInvite(event.opId, true)
                                inviteDialog.disMiss()
                            }

                        })
                        inviteDialog.show()
                    }
                    21, 22 -> {
                        // 21 starts and 22 stops the speaking mark for event.seatNo; a 22 while
                        // lockStatus is true also requests that seat again.
                        val isStart = event.msgType == 21
                        if (!isStart && mViewModel.lockStatus == true) {
                            requestRecordAudio(event.seatNo)
                        }
                        //显示说话情况
                        seatAdapter.setSeatSpeaking(event.seatNo, isStart)
                    }
                    403, 404 -> {
                        // Handled only when opId is positive. 403 sets adminMuted and forces the
                        // mute button on; 404 clears adminMuted but leaves the button as it is, so
                        // the user unmutes by hand. Both report success without the fourth
                        // argument that the role-switch calls pass.
                        if (event.opId > 0) {
                            adminMuted = event.msgType == 403
                            if (adminMuted) {
                                updateMuteButton(1)
                            }
                            mViewModel.reportLinkStatus(event.seatNo, event.opId, true)
                            ToastUtils.showMessage("您已被${if (adminMuted) "禁麦" else "取消禁麦"}")
                        }
                    }
                }
            }
        }

        wsEventModel.onlineCount.observe(viewLifecycleOwner) {
            if (it != null) {
                // The received value becomes seatType, and the apply button is redrawn with a
                // count of 0.
                seatType = it
                updateApplyCount(0)
            }
        }
        //冠名更新
        wsEventModel.sponsor.observe(viewLifecycleOwner) {
            // Renders the sponsor the same way as the room-info path. It then writes the sponsor
            // into the cached room info's title in place, so that later avatar taps see the new
            // uid.
            if (it != null) {
                mViewBind.ivSponsorAvatar.setMBoderShadeColor(
                    if (it.avatarBorder == null || it.avatarBorder == -1) intArrayOf(
                        -13973781,
                        -13306655
                    ) else intArrayOf(0, 0)
                )
                mViewBind.ivSponsorAvatar.load(
                    it.avatar,
                    R.mipmap.common_ic_default_head
                )
                PropPreloadUtil.addHeadImgProp(
                    it.avatarBorder,
                    mViewBind.ivSponsorFrame
                )
                mViewBind.tvSponsorNickname.text =
                    if (TextUtils.isEmpty(it.nickname)) "暂无冠名" else it.nickname?.subNickName(
                        5
                    )
                roomViewModel.roomInfoLiveData.value?.title = it
            }
        }
        wsEventModel.countEvent.observe(viewLifecycleOwner) {
            mViewBind.tvSwitchTitleSet.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        wsEventModel.counts.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each uid's value is converted with toInt and replaces that user's stored score,
                // and the list is redrawn after each entry.
                it.keys.forEach { uid ->
                    seatAdapter.userScores[uid] = it[uid]!!.toInt()
                    seatAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Handles enterRoom results. Code 1 compares msg with the current room id: on a match, the
     * music controls reopen if music is playing. On a mismatch, it waits 1000 ms and re-enters
     * this room, passing itself so the new result is checked the same way. In both cases
     * FloatLiveView.remove receives !isSameRoom. Any other code is only logged.
     */
    inner class MusicCallback(private val info: RoomInfo) : PlayerCallback {
        override fun onCallback(code: Int, msg: String) {
            if (code == 1) {
                val isSameRoom = (msg == roomViewModel.getRoomId().toString())
                if (isSameRoom) {
                    // The transaction is created and handed to
                    // MusicControlDialog.showInTransaction only when the fragment has an activity.
                    if (PlayerController.instance.isPlaying()) activity?.supportFragmentManager?.beginTransaction()?.also {
                        MusicControlDialog.showInTransaction(it)
                    }
                }
                FloatLiveView.getInstance().remove(!isSameRoom)
                if (!isSameRoom) {
                    taskLaunch(1000) {
                        //房间不一致时延迟重新进入
                        PlayerController.instance.enterRoom(
                            info.room.roomId,
                            info.play.userId,
                            info.play.sig,
                            this
                        )
                    }
                }
            } else {
                addRoomLog(msg)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it is added once per fragment instance rather than per view,
        // and removed in onDestroy.
        PlayerController.instance.addEventListener(this)
    }

    override fun onDestroy() {
        PlayerController.instance.removeEventListener(this)
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is the first access to seatAdapter, so its lazy initializer runs here with rvSeat
        // already bound.
        mViewBind.rvSeat.adapter = seatAdapter
        mViewBind.tvSwitchTitleSet.clickNoRepeat {
            RoomTitleDialog().show(childFragmentManager, "RoomTitleDialog")
        }
        // A sponsor with a non-empty uid opens that user's profile through parentFragmentManager.
        // A missing title, a missing uid or an empty uid opens RoomTitleDialog instead.
        mViewBind.ivSponsorAvatar.clickNoRepeat {
            val title = roomViewModel.roomInfoLiveData.value?.title
            title?.uid?.let { uid ->
                if (uid.isNotEmpty()) {
                    UserInfoDialog.newInstance(uid).show(parentFragmentManager, "UserInfoDialog")
                } else {
                    RoomTitleDialog().show(childFragmentManager, "RoomTitleDialog")
                }
            } ?: RoomTitleDialog().show(childFragmentManager, "RoomTitleDialog")
        }
    }

    /**
     * A non-null mute value means the user holds a seat: the text input is cleared and marked
     * selected, the voice button appears with selected equal to (mute == 1), and the player's
     * local mute follows that state. A null value restores the chat hint and hides the voice
     * button.
     */
    private fun updateMuteButton(mute: Int?) {
        var hasMic = false
        mute?.let {
            hasMic = true
            bottomBinding?.menuInput?.apply {
                text = ""
                hint = ""
                isSelected = true
            }
            bottomBinding?.menuVoiceButton?.apply {
                visibility = View.VISIBLE
                isSelected = it == 1
                PlayerController.instance.setLocalMute(isSelected)
                // The click handler is set again on every call. While adminMuted is set, a click
                // only shows a toast; otherwise it flips the selection and pushes the new state to
                // both the player and the view model.
                clickNoRepeat {
                    if (adminMuted) {
                        ToastUtils.showMessage("您已被禁麦！")
                    } else {
                        isSelected = !isSelected
                        PlayerController.instance.setLocalMute(isSelected)
                        mViewModel.muteLocal(isSelected)
                    }
                }
            }
        }
        if (!hasMic) {
            bottomBinding?.menuInput?.apply {
                hint = "快来参与聊天吧~"
                isSelected = false
            }
            bottomBinding?.menuVoiceButton?.visibility = View.GONE
        }
    }

    /**
     * Returns at once for logged-out users. For the RECORD_AUDIO request, the a() override takes
     * or moves to seatNo, c() ignores its list, and b() shows a dialog naming the first entry of a
     * non-empty list.
     */
    private fun requestRecordAudio(seatNo: Int) {
        if (!CacheUtil.isLogin()) {
            return
        }
        PermissionManager.k(true, true)
        PermissionManager.g(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionManager.b() {
                override fun a() {
                    mViewModel.takeOrMoveSeat(seatNo)
                }

                override fun c(permissionsList: List<String>) {
                }

                override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
                    super.b(noPermissionsList)
                    if (noPermissionsList.isNotEmpty()) {
                        var permissionName = com.ysbing.ypermission.a.h(
                            context,
                            noPermissionsList[0].a
                        )
                        // Falls back to a generic name when the lookup returns an empty string.
                        if (permissionName.isEmpty()) {
                            permissionName = "对应权限"
                        }
                        val dialog = CustomDialog(
                            context,
                            getString(R.string.common_permission_title),
                            SpannableStringBuilder(
                                String.format(
                                    getString(R.string.common_permisson_content),
                                    permissionName
                                )
                            ), R.string.common_permisson_left_btn,
                            R.string.common_permisson_right_btn
                        )
                        dialog.setCustomDialogClickListener(PermissionDialogClickListener(dialog, this@LinkFragment))
                        dialog.show()
                    }
                }
            })
    }

    /**
     * The left button only dismisses the dialog. The right button calls PermissionSettings.open
     * with the activity and 123, does nothing when there is no activity, and leaves the dialog
     * showing.
     */
    class PermissionDialogClickListener(private val dialog: CustomDialog, private val fragment: LinkFragment) :
        CustomDialog.CustomDialogClickListener {
        override fun onLeftClickListener() {
            dialog.disMiss()
        }

        override fun onRightClickListener() {
            fragment.activity?.let {
                PermissionSettings.open(it, 123)
            }
        }
    }

    //region trtc回调
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
        // Volumes below 20 are skipped; each louder user is logged and gets a speaking animation.
        // For example, volumes 15 and 40 animate only the second user.
        for (info in userVolumes) {
            if (info.volume < 20) continue
            addRoomLog("[trtc]onUserVoiceVolume -> userId:${info.userId} volume:${info.volume}")
            seatAdapter.playSpeakAnimation(info.userId)
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {

    }

    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?,
        remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {

    }

    override fun onError(errorCode: Int, errorMsg: String?) {
    }

    override fun onRemoteUserLeave(userId: String) {
        // A user leaving the TRTC room is cleared from their seat in the adapter.
        seatAdapter.removeUserFromSeat(userId)
    }

    override fun onWarning(warningMsg: String?) {
    }

    //endregion
    private fun updateApplyCount(count: Int) {
        // The link button is visible only in seat mode 2, and its click handler is set again on
        // every call.
        bottomBinding?.userLink?.apply {
            visibility = if (seatType == 2) View.VISIBLE else View.GONE
            clickNoRepeat {
                //连麦
                ApplyLinkDialog().show(childFragmentManager, "ApplyLinkDialog")
            }
        }
        bottomBinding?.applyLinkCount?.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            // Counts above 99 show as 99, so 150 gives "99"; a count of zero or less hides the
            // badge.
            val content = if (count > 99) "99" else count.toString()
            text = content
        }
    }

}
