/*
 * A bottom-anchored dialog fragment that shows one room user's profile, follow state, seat control
 * and moderation actions. createObserver asks the activity-scoped RoomViewModel to load the
 * profile and follow state for the uid taken from the arguments. It then reacts to LiveData: the
 * user bean sets admin-menu visibility, the profile fills the fields and wires every action
 * button, the follow flag drives the follow button, and LinkViewModel seats drive the seat button.
 * Moderation buttons keep their on/off state in the profile object's flags, which change only
 * inside the success callbacks the view model calls back.
 */
package com.sohu.qyx.room.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.noober.background.view.BLTextView
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.subNickName
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.message.ui.dialog.MessagePrivateDialog
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.UserBean
import com.sohu.qyx.room.data.UserInfo
import com.sohu.qyx.room.databinding.RoomDialogUserInfoBinding
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import router.ARouterHelper

/**
 * 用户资料弹框
 */
class UserInfoDialog : BaseDialogFragment<RoomDialogUserInfoBinding>() {

    /**
     * Handlers live in the companion, so each one gets the dialog instance as an explicit
     * parameter and reaches its views and view models through it.
     */
    companion object {
        const val TAG = "UserInfoDialog"

        /**
         * The uid goes into the arguments under "uid", and the lazy uid property reads it back
         * from there; a null uid is stored as null.
         */
        fun newInstance(uid: String?): UserInfoDialog {
            val dialog = UserInfoDialog()
            dialog.arguments = Bundle().apply {
                putString("uid", uid)
            }
            return dialog
        }

        /**
         * Seat updates are skipped until a profile has loaded, because the target uid comes from
         * userInfoEvent. onUserInfo binds the seat button itself for the opposite order, where
         * seats arrive first.
         */
        private fun onSeatsChanged(dialog: UserInfoDialog, obj: List<Seat>?) {
            obj ?: return
            dialog.roomViewModel.userInfoEvent.value?.uid?.let { uid ->
                dialog.bindSeatButton(uid, obj)
            }
        }

        /**
         * Any non-null emission, including false, closes the dialog. dismissAllowingStateLoss lets
         * this happen even after the fragment state has been saved.
         */
        private fun onDismissDialog(dialog: UserInfoDialog, obj: Boolean?) {
            if (obj != null) {
                dialog.dismissAllowingStateLoss()
            }
        }

        private fun onUserBean(dialog: UserInfoDialog, roomViewModel: RoomViewModel, bean: UserBean?) {
            bean ?: return
            // 普通用户或查看房主/自己时隐藏管理菜单
            val hideAdminMenu = (bean.ifAdmin == 0 && bean.ifHost == 0) || dialog.isHostOrSelf(dialog.uid)
            dialog.mViewBind.viewLine.isVisible = !hideAdminMenu
            dialog.mViewBind.llAdminMenu.isVisible = !hideAdminMenu
            // 设为房管
            val showSetAdmin = bean.ifHost == 1 && roomViewModel.roomInfoLiveData.value?.room?.roomType != 1
            dialog.mViewBind.tvAddAdmin.isVisible = showSetAdmin
        }

        /**
         * This runs on every userInfoEvent emission and re-sets all texts and click listeners,
         * replacing the ones from the previous emission.
         */
        private fun onUserInfo(dialog: UserInfoDialog, roomViewModel: RoomViewModel, userInfo: UserInfo?) {
            userInfo ?: return
            dialog.mViewBind.apply {
                PropPreloadUtil.addProfileProp(userInfo.props, ivEffect, ivFrame)
                ivAvatar.load(userInfo.avatar, R.mipmap.common_ic_default_head)
                tvNickname.text = userInfo.nickname.subNickName(8)
                tvAge.text = userInfo.age.toString()
                tvAge.setBackgroundResource(if (userInfo.sex == 1) R.mipmap.room_sex_bg_boy else R.mipmap.room_sex_bg_girl)
                tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userInfo.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl,
                    0,
                    0,
                    0
                )
                val span = SpannableStringBuilder()
                IconCacheManager.buildUserSpanString(span, userInfo.ifAdmin, userInfo.fortuneLevel, userInfo.charmLevel)
                // Visibility is only switched on here, so a blank span leaves tvMedia's visibility
                // and text as they were.
                if (span.trim().isNotEmpty()) {
                    tvMedia.isVisible = true
                    tvMedia.text = span
                }
                tvId.text = "ID：${userInfo.luckyId}"
                tvFocus.text = "关注：${userInfo.focus}"
                tvFans.text = "粉丝：${userInfo.fans}"
                // The text is written only for a non-empty value, and the next line hides the view
                // otherwise, so stale text is never shown.
                if (userInfo.ipAddress.isNotEmpty()) {
                    tvIp.text = "IP属地：${userInfo.ipAddress}"
                }
                tvIp.isVisible = userInfo.ipAddress.isNotEmpty()
                tvSignature.text = userInfo.signature
                // Example: province "广东" with an empty city gives "广东 " with a trailing space.
                // Only when both parts are empty does the placeholder appear.
                tvLocation.text = "地区：${if (userInfo.city.isEmpty() && userInfo.province.isEmpty()) "暂不透露" else userInfo.province + " " + userInfo.city}"
                tvEmotion.text = "情感状态：${userInfo.emotion}"
                tvBirthday.text = "生日：${userInfo.birthday}"
                // A height of 0 or less shows the placeholder; 170 shows "170cm".
                tvHeight.text = "身高：${if (userInfo.height > 0) userInfo.height.toString() + "cm" else "暂不透露"}"
                tvConstellation.text = "星座：${userInfo.constellation}"
                // 聊天
                dialog.mViewBind.tvChat.clickNoRepeat {
                    // The chat target is handed off through stringMapEvent as a toUid/toUserName
                    // map, and then this dialog closes.
                    roomViewModel.stringMapEvent.value = mapOf("toUid" to userInfo.uid, "toUserName" to userInfo.nickname)
                    dialog.dismissAllowingStateLoss()
                }
                // 设为房管
                dialog.mViewBind.tvAddAdmin.apply {
                    // The admin toggle keeps its state in userInfo.ifAdmin. Each click reads that
                    // flag again, so the success callbacks must update it, or the next click would
                    // take the wrong branch.
                    text = if (userInfo.ifAdmin == 1) "解除房管" else "设为房管"
                    isSelected = userInfo.ifAdmin == 1
                    setOnClickListener {
                        if (userInfo.ifAdmin == 0) {
                            // Granting admin needs confirmation, while revoking it in the else
                            // branch goes straight to the view model.
                            CustomDialog(
                                context,
                                "确定将“${userInfo.nickname}”设置为房间管理员吗？",
                                R.string.common_cacel,
                                R.string.common_confirm
                            ).run {
                                setCancelable(false)
                                setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                                    override fun onRightClickListener() {
                                        roomViewModel.setRoomAdmin(userInfo.uid, true) {
                                            userInfo.ifAdmin = 1
                                            text = "解除房管"
                                            isSelected = true
                                            ToastUtils.showMessage("设置房管成功")
                                        }
                                        // The confirm dialog closes right after the request is
                                        // sent. It does not wait for the callback, which updates
                                        // the button only on success.
                                        disMiss()
                                    }

                                    override fun onLeftClickListener() {
                                        disMiss()
                                    }
                                })
                                show()
                            }
                        } else {
                            roomViewModel.setRoomAdmin(userInfo.uid, false) {
                                userInfo.ifAdmin = 0
                                text = "设为房管"
                                isSelected = false
                                ToastUtils.showMessage("解除房管成功")
                            }
                        }
                    }
                }

                // 拉黑
                dialog.mViewBind.tvAddBlack.apply {
                    text = if (userInfo.black == 1) "解除拉黑" else "拉黑"
                    isSelected = userInfo.black == 1
                    setOnClickListener {
                        if (userInfo.black == 0) {
                            // Blacklisting also needs confirmation. The message has two lines, and
                            // the second line explains the consequence.
                            val span = SpannableStringBuilder()
                                .append("确定将“${userInfo.nickname}”拉黑吗？\n")
                                .append("(将不可再进入当前派对)").apply {
                                    // The appended "(将不可再进入当前派对)" is 12 characters long, so length
                                    // - 12 through length colours exactly that second line grey.
                                    this.setSpan(
                                        ForegroundColorSpan(0xFF999999.toInt()),
                                        this.length - 12,
                                        this.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            CustomDialog(context, span, R.string.common_cacel, R.string.common_confirm)
                                .run {
                                    setCancelable(false)
                                    setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                                        override fun onLeftClickListener() {
                                            disMiss()
                                        }

                                        override fun onRightClickListener() {
                                            roomViewModel.setAdminBlack(userInfo.uid, true) {
                                                userInfo.black = 1
                                                text = "解除拉黑"
                                                isSelected = true
                                                ToastUtils.showMessage("拉黑成功")
                                            }
                                            disMiss()
                                        }
                                    })
                                    show()
                                }
                        } else {
                            roomViewModel.setAdminBlack(userInfo.uid, false) {
                                userInfo.black = 0
                                text = "拉黑"
                                isSelected = false
                                ToastUtils.showMessage("解除拉黑成功")
                            }
                        }
                    }
                }

                // 禁言
                dialog.mViewBind.tvForbidChat.apply {
                    text = if (userInfo.forbid == 1) "解除禁言" else "禁言"
                    isSelected = userInfo.forbid == 1
                    setOnClickListener {
                        if (userInfo.forbid == 0) {
                            ForbidOrKickDialog.newInstance("forbid", dialog.uid) {
                                userInfo.forbid = 1
                                text = "解除禁言"
                                isSelected = true
                            }.show(dialog.childFragmentManager, "ForbidOrKickDialog")
                        } else {
                            // Unmuting is sent directly with no confirmation, and the flag and
                            // text change only in the success callback.
                            roomViewModel.forbidAdmin(userInfo.uid, 0, false) {
                                userInfo.forbid = 0
                                text = "禁言"
                                isSelected = false
                                ToastUtils.showMessage("解除禁言成功")
                            }
                        }
                    }
                }

                // 踢出
                dialog.mViewBind.tvKick.apply {
                    text = if (userInfo.kick == 1) "解除踢出" else "踢出"
                    isSelected = userInfo.kick == 1
                    setOnClickListener {
                        if (userInfo.kick == 0) {
                            // Kicking follows the same pattern as muting, with "kick" mode.
                            // Un-kicking below goes straight to kickAdmin.
                            ForbidOrKickDialog.newInstance("kick", dialog.uid) {
                                userInfo.kick = 1
                                text = "解除踢出"
                                isSelected = true
                                ToastUtils.showMessage("踢出成功")
                            }.show(dialog.childFragmentManager, "ForbidOrKickDialog")
                        } else {
                            roomViewModel.kickAdmin(userInfo.uid, 0, false) {
                                userInfo.kick = 0
                                text = "踢出"
                                isSelected = false
                                ToastUtils.showMessage("解除踢出成功")
                            }
                        }
                    }
                }

                // This covers seats that loaded before the profile; onSeatsChanged handles later
                // seat changes.
                dialog.linkViewModel.seats.value?.let { dialog.bindSeatButton(userInfo.uid, it) }
                dialog.mViewBind.tvSendGift.setOnClickListener {
                    RoomGiftsDialog(RoomGiftsDialog.SendGiftType.ONLY).run {
                        // The gift dialog gets a single Seat built from the profile, so gifts
                        // target only this user.
                        setOnlySeat(Seat(0, 0, userInfo.uid, userInfo.nickname, userInfo.avatar, 0, userInfo.sex, "", 0))
                        show(dialog.childFragmentManager, "RoomGiftsDialog")
                    }
                }

                // 举报
                dialog.mViewBind.tvReport.run {
                    // The report entry is hidden when the viewed uid equals the current user from
                    // appViewModel. initView uses CacheUtil for the same kind of check.
                    isVisible = (appViewModel.userInfo.value?.uid != dialog.uid)
                    setOnClickListener {
                        RouterPath.routerNavigation(
                            "/room/activity/report",
                            mapOf("targetUid" to dialog.uid.orEmpty(), "cat" to 3)
                        )
                    }
                }
                // Unlike the other handlers, this one builds the User from the current
                // userInfoEvent value at click time, not from the captured userInfo, so its fields
                // can be null.
                dialog.mViewBind.tvPrivateChat.setOnClickListener {

                    // 私聊
                    MessagePrivateDialog.create(
                        User(
                            roomViewModel.userInfoEvent.value?.avatar,
                            "",
                            0,
                            1,
                            roomViewModel.userInfoEvent.value?.nickname,
                            1,
                            roomViewModel.userInfoEvent.value?.uid,
                            0,
                            0,
                            0,
                            -1
                        )
                    )
                        .show(dialog.childFragmentManager, "MessagePrivateDialog")
                }

                dialog.mViewBind.ivAvatar.run {
                    clickNoRepeat {
                        // The avatar opens the personal-detail route and passes a User parcelable
                        // under "user", built from the current userInfoEvent value.
                        val navigation = ARouterHelper.getInstance().build("/message/ui/activity/personalDetail")
                        val user = User(roomViewModel.userInfoEvent.value?.avatar,
                            "",
                            0,
                            0,
                            roomViewModel.userInfoEvent.value?.nickname,
                            0,
                            roomViewModel.userInfoEvent.value?.uid,
                            1,
                            1,
                            0,
                            -1)
                        navigation.withParcelable("user", user).navigation()
                    }
                }

            }
        }

        /**
         * Null is ignored. A ret of 0 shows a white "关注" that follows on click; any other value
         * shows a grey "已关注" that asks for confirmation before unfollowing. The button changes
         * only when mIsFocus emits again.
         */
        private fun onFocusChanged(dialog: UserInfoDialog, roomViewModel: RoomViewModel, ret: Int?) {
            ret?.run {
                dialog.mViewBind.btnFocus.apply {
                    text = if (ret == 0) "关注" else "已关注"
                    setTextColor(if (ret == 0) Color.WHITE else 0xFF999999.toInt())
                    clickNoRepeat {
                        if (ret == 0) {
                            roomViewModel.reqFocus(dialog.uid, true)
                        } else {
                            val user = roomViewModel.userInfoEvent.value
                            CustomDialog(
                                context,
                                "确定取消对【" + user?.nickname + "】\n的关注吗？",
                                R.string.common_cacel,
                                R.string.common_confirm
                            ).run {
                                setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                                    override fun onRightClickListener() {
                                        roomViewModel.reqFocus(dialog.uid, false)
                                        disMiss()
                                    }

                                    override fun onLeftClickListener() {
                                        disMiss()
                                    }
                                })
                                show()
                            }
                        }
                    }
                }
            }
        }

        private fun onSeatClick(button: BLTextView, dialog: UserInfoDialog, uid: String, seatNo: Int, it: View) {
            // A selected button means the user holds no seat, so the click invites them. Otherwise
            // it kicks the seatNo captured when bindSeatButton last ran.
            if (button.isSelected) {
                dialog.linkViewModel.inviteUser(uid)
            } else {
                dialog.linkViewModel.kickSeat(seatNo)
            }
        }
    }

    /**
     * It is read lazily from the arguments set by newInstance, and it is null if the fragment was
     * created without them.
     */
    private val uid: String? by lazy { arguments?.getString("uid") }
    /**
     * Both view models use activityViewModels, so they are the activity's instances and are shared
     * with other fragments of the same activity.
     */
    private val linkViewModel: LinkViewModel by activityViewModels()
    private val roomViewModel: RoomViewModel by activityViewModels()

    /**
     * The loads are requested before the observers attach. LiveData passes its latest value to a
     * new observer, so results are not lost either way. Tying the observers to viewLifecycleOwner
     * stops their callbacks once the view is destroyed.
     */
    override fun createObserver() {

        val roomViewModel = roomViewModel
        roomViewModel.loadUserInfo(uid)
        roomViewModel.reqIsFocus(uid)
        roomViewModel.userBeanLiveData.observe(viewLifecycleOwner) {
            onUserBean(this, roomViewModel, it)
        }
        roomViewModel.userInfoEvent.observe(viewLifecycleOwner) {
            onUserInfo(this, roomViewModel, it)
        }
        roomViewModel.mIsFocus.observe(viewLifecycleOwner) {
            onFocusChanged(this, roomViewModel, it)
        }

        val linkViewModel = linkViewModel
        linkViewModel.seats.observe(viewLifecycleOwner) {
            onSeatsChanged(this, it)
        }
        linkViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
            onDismissDialog(this, it)
        }
    }

    override fun initView() {
        // When viewing yourself, the whole action menu and divider are hidden. Later, onUserBean
        // keeps the divider hidden in that case, since isHostOrSelf returns true.
        mViewBind.llMenu.isVisible = !TextUtils.equals(uid, CacheUtil.userInfo?.uid)
        mViewBind.viewLine.isVisible = !TextUtils.equals(uid, CacheUtil.userInfo?.uid)
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Looks for the first seat whose seatUid matches the target. An empty list, or no match,
     * leaves seatNo at -1. In that case the button reads "邀请上麦" and is marked selected.
     * onSeatClick uses the selected state to choose between inviteUser and kickSeat(seatNo).
     */
    private fun bindSeatButton(uid: String, seats: List<Seat>) {
        // 查找该用户所在的麦位，-1 表示未上麦
        var seatNo = -1
        for (seat in seats) {
            if (seat.seatUid == uid) {
                // Only the first match counts. Example: seats [(seatNo 3, seatUid "a")] with uid
                // "a" gives seatNo 3, so the button is unselected and reads "抱TA下麦".
                seatNo = seat.seatNo
                break
            }
        }
        mViewBind.tvKickSeat.apply {
            isSelected = seatNo == -1
            text = if (isSelected) "邀请上麦" else "抱TA下麦"
            // Each call replaces the listener, so the click always uses the seatNo from the latest
            // seat list.
            setOnClickListener {
                onSeatClick(this, this@UserInfoDialog, uid, seatNo, it)
            }
        }
    }

    private fun isHostOrSelf(uid: String?): Boolean {
        // If room info has not loaded, hostUid is null, and the first test is true only for a null
        // uid. The self check then compares against CacheUtil's cached user.
        val hostUid = roomViewModel.roomInfoLiveData.value?.room?.host
        return hostUid == uid || TextUtils.equals(uid, CacheUtil.userInfo?.uid)
    }

}
