/*
 * Shows an administrator's action menu for one seat, found from the seat number passed to
 * newInstance and looked up in LinkViewModel's seat info. The rows depend on the seat's status and
 * its admin mute flag. Tapping a row calls the matching LinkViewModel operation, except the up-mic
 * row on a status-0 seat, which first goes through the record-audio permission request.
 * createObserver loads the seated user's info to set opsEnabled, which ItemAdapter reads on every
 * bind. It also listens to seat websocket events, either closing the dialog or rewriting the mute
 * row.
 */
package com.sohu.qyx.room.ui.dialog

import android.Manifest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.activityViewModels
import permission.PermissionSettings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.MenuBean
import com.sohu.qyx.room.databinding.RoomDialogAdminOpBinding
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.ysbing.ypermission.PermissionManager
import com.sohu.qyx.common.util.DensityUtils

class AdminOpDialog : BaseDialogFragment<RoomDialogAdminOpBinding>() {
    /**
     * Set by the userInfoEvent observer. It stays true until that info arrives, and also when the
     * current user bean is missing. While it is false, only the profile row is clickable.
     */
    private var opsEnabled = true

    private val linkViewModel: LinkViewModel by activityViewModels()
    private val roomViewModel: RoomViewModel by activityViewModels()
    private val wsEventModel: WsEventModel by activityViewModels()

    /**
     * Looked up once, on first access, from the seat info at that moment; later seatInfo updates
     * do not replace this reference. It is null when the dialog has no arguments or seatInfo has
     * no value.
     */
    private val seat: Seat? by lazy {
        arguments?.let {
            linkViewModel.seatInfo.value?.seats?.get(it.getInt("seatNo"))
        }
    }

    /**
     * Built on first access, which also attaches the adapter to mViewBind.rvOp. That first access
     * must therefore happen after the view binding exists.
     */
    private val adapter by lazy {
        ItemAdapter().apply {
            // status 0 and 1 get their own menus, every other status gets the full one
            val menuList = when (seat?.status) {
                0 -> {
                    listOf(
                        MenuBean(TAG_UP_MIC, "上麦"),
                        MenuBean(TAG_LOCK_SEAT, "锁定麦位"),
                    )
                }
                1 -> {
                    listOf(
                        MenuBean(TAG_UNLOCK_UP_MIC, "解锁并上麦"),
                        MenuBean(TAG_UNLOCK, "解锁"),
                    )
                }
                else -> {
                    listOf(
                        MenuBean(TAG_VIEW_PROFILE, "查看资料"),
                        if (seat?.adminMute == 1) MenuBean(TAG_UNMUTE, "取消禁麦") else MenuBean(TAG_MUTE, "禁麦"),
                        MenuBean(TAG_HUG, "抱TA下麦"),
                        MenuBean(TAG_UP_MIC, "上麦"),
                        MenuBean(TAG_LOCK_SEAT, "锁定麦位"),
                    )
                }
            }
            setList(menuList)
            onAttachedToRecyclerView(mViewBind.rvOp)
            // Clicks come from the tv_op_name child registered in ItemAdapter's init. The
            // MenuBean's tag, not its position, picks the action, so a row rewritten by the
            // seat-event handler runs its new action.
            setOnItemChildClickListener { adapter, view, position ->
                val item: MenuBean = adapter.data[position] as MenuBean
                when (item.tag) {
                    TAG_VIEW_PROFILE -> {
                        seat?.seatUid?.let {
                            UserInfoDialog.newInstance(it)
                                .show(parentFragmentManager, "UserInfoDialog")
                        }
                    }
                    TAG_MUTE -> linkViewModel.muteOne(1, seat?.seatNo, seat?.seatUid)
                    TAG_UNMUTE -> linkViewModel.muteOne(0, seat?.seatNo, seat?.seatUid)
                    TAG_HUG -> linkViewModel.kickSeat(seat?.seatNo)
                    // On a status-0 seat the seat call waits for the record-audio permission
                    // request. On any other status it takes or moves the seat at once.
                    TAG_UP_MIC -> {
                        if (seat?.status == 0) {
                            requestRecordAudioPermission()
                        } else {
                            linkViewModel.takeOrMoveSeat(seat?.seatNo)
                        }
                    }
                    TAG_LOCK_SEAT -> {
                        // A status-0 seat is locked directly. Otherwise kickSeat is called with a
                        // trailing true flag instead of lockSeat.
                        if (seat?.status == 0) {
                            linkViewModel.lockSeat(seat?.seatNo, true)
                        } else {
                            linkViewModel.kickSeat(seat?.seatNo, null, true)
                        }
                    }
                    // Same lockSeat call as TAG_UNLOCK, plus a third true argument.
                    TAG_UNLOCK_UP_MIC -> linkViewModel.lockSeat(seat?.seatNo, false, true)
                    TAG_UNLOCK -> linkViewModel.lockSeat(seat?.seatNo, false)
                }
            }
        }
    }

    companion object {
        const val TAG_VIEW_PROFILE = 1 //查看资料
        const val TAG_MUTE = 2 //禁麦
        const val TAG_UNMUTE = 3 //取消禁麦
        const val TAG_HUG = 4 //抱TA下麦
        const val TAG_UP_MIC = 5 //上麦
        const val TAG_LOCK_SEAT = 6 //锁定麦位
        const val TAG_UNLOCK_UP_MIC = 7 //解锁并上麦
        const val TAG_UNLOCK = 8 //解锁

        const val TAG = "AdminOpDialog"

        /**
         * The seat number is stored in arguments under "seatNo", and the seat lazy reads it back
         * from there.
         */
        fun newInstance(seatNo: Int) = AdminOpDialog().apply {
            arguments = Bundle().apply { putInt("seatNo", seatNo) }
        }
    }

    override fun createObserver() {
        // The answer arrives through userInfoEvent below and sets opsEnabled.
        roomViewModel.loadUserInfo(seat?.seatUid)
        // Observed with the fragment itself as owner, while the seat-event observer below uses
        // viewLifecycleOwner.
        linkViewModel.loadingChange.dismissDialog.observe(this) { it?.let { dismissAllowingStateLoss() } }
        roomViewModel.userInfoEvent.observe(this) { info ->
            if (info == null) return@observe
            val isRoomHost = info.uid == roomViewModel.roomInfoLiveData.value?.room?.host
            // Example: a viewer with ifHost 0 looking at an admin or the room host gets false, so
            // only the profile row stays enabled. A viewer with ifHost 1 always gets true, and a
            // missing user bean also gives true.
            opsEnabled = roomViewModel.userBeanLiveData.value?.let {
                it.ifHost == 1 || !(info.ifAdmin == 1 || isRoomHost)
            } ?: true
            // Rebinding every row is what makes ItemAdapter pick up the new opsEnabled value.
            adapter.notifyDataSetChanged()
        }
        wsEventModel.seatEvent.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (seat?.seatNo != it.seatNo) return@observe
            // With msgType 0, any op from 301 to 306 closes the dialog, and other ops are ignored.
            when (it.msgType) {
                0 -> {
                    when (it.op) {
                        301 -> dismissAllowingStateLoss()
                        302 -> dismissAllowingStateLoss()
                        303 -> dismissAllowingStateLoss()
                        304 -> dismissAllowingStateLoss()
                        305 -> dismissAllowingStateLoss()
                        306 -> dismissAllowingStateLoss()
                    }
                }
                403,
                404 -> {
                    // TAG_MUTE - 1 = 1, the second row. 403 turns it into the unmute row and 404
                    // into the mute row, changing both tag and label so the next tap runs the new
                    // action.
                    val item = adapter.data.getOrNull(TAG_MUTE - 1) as? MenuBean
                    if (item != null) {
                        item.tag = if (it.msgType == 403) TAG_UNMUTE else TAG_MUTE
                        item.name = if (it.msgType == 403) "取消禁麦" else "禁麦"
                        adapter.notifyItemChanged(TAG_MUTE - 1)
                    }
                }
            }
        }
    }

    override fun initView() {
        // First access to the lazy adapter, so the menu is built for the seat's status at this
        // point.
        mViewBind.rvOp.adapter = adapter

        mViewBind.tvCancel.clickNoRepeat {
            dismissAllowingStateLoss()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.apply {
            // Fixed width of 280 dp, converted to pixels, with the height wrapping the menu.
            setLayout(DensityUtils.dp2px(280F), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    inner class ItemAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.room_item_admin_op) {
        init {
            addChildClickViewIds(R.id.tv_op_name)
        }

        override fun convert(holder: BaseViewHolder, item: MenuBean) {
            holder.getView<Button>(R.id.tv_op_name).apply {
                text = item.name
                // Works out to opsEnabled or the row being the profile row. For example, with
                // opsEnabled false the mute row is disabled and the profile row stays enabled.
                isEnabled = item.tag == TAG_VIEW_PROFILE && !opsEnabled || opsEnabled
            }
        }
    }

    /**
     * The seat is taken only inside the request callback, not right after the request starts.
     */
    private fun requestRecordAudioPermission() {
        PermissionManager.k(true, true)
        PermissionManager.g(this, arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionManager.b() {
                override fun a() {
                    linkViewModel.takeOrMoveSeat(seat?.seatNo)
                }

                override fun c(permissionsList: List<String>) {
                }

                override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
                    super.b(noPermissionsList)
                    // Only the first entry in the list is named in the explanation dialog, and an
                    // empty name falls back to a generic label.
                    if (noPermissionsList.isNotEmpty()) {
                        val permissionName = com.ysbing.ypermission.a.h(context, noPermissionsList[0].a)
                        val permissionTem = if (permissionName.isEmpty()) "对应权限" else permissionName
                        val title = getString(R.string.common_permission_title)
                        val content = String.format(getString(R.string.common_permisson_content), permissionTem)
                        val dialog =
                            CustomDialog(context, title, SpannableStringBuilder(content), R.string.common_permisson_left_btn, R.string.common_permisson_right_btn)
                        dialog.setCustomDialogClickListener(object :
                            CustomDialog.CustomDialogClickListener {
                            override fun onLeftClickListener() {
                                dialog.disMiss()
                            }

                            override fun onRightClickListener() {
                                // Hands the host activity to PermissionSettings.open and does
                                // nothing once the fragment has no activity. The left button only
                                // closes the prompt.
                                activity?.let { PermissionSettings.open(it, 123) }
                            }
                        })
                        dialog.show()
                    }
                }
            })
    }
}
