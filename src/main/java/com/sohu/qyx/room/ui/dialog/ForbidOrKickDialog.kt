/*
 * Shows a dialog where a room admin picks a duration, then mutes or kicks a user through the
 * activity-scoped RoomViewModel. newInstance stores the mode and user id in the fragment
 * arguments. initView labels six radio buttons for the mode and sets up the listeners. Each radio
 * selection updates durationCode, and the confirm button sends it with the uid before dismissing.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Window
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomDialogForbidOrKickBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import android.os.Bundle
import com.sohu.qyx.common.util.DensityUtils

/**
 * 禁言 or 踢出房间
 */
class ForbidOrKickDialog(val callback: () -> Unit = {}) :
    BaseDialogFragment<RoomDialogForbidOrKickBinding>() {

    companion object {
        const val TAG = "ForbidOrKickDialog"
        /**
         * A null type or uid leaves its key out of the bundle. A missing "tab" reads as null
         * later, so the dialog falls into the kick branch.
         */
        fun newInstance(type: String?, uid: String?, callback: () -> Unit): ForbidOrKickDialog {
            val dialog = ForbidOrKickDialog(callback)
            val bundle = Bundle()
            type?.let { bundle.putString("tab", it) }
            uid?.let { bundle.putString("uid", it) }
            dialog.arguments = bundle
            return dialog
        }
    }
    private val tab by lazy {arguments?.getString("tab")}
    private val uid by lazy {arguments?.getString("uid")}
    // The ViewModel is scoped to the host activity, so the request runs on the room's shared
    // instance rather than a dialog-local one.
    private val viewModel by activityViewModels<RoomViewModel>()
    // 禁言 or 踢出时长参数
    private var durationCode = 1

    override fun initView() {
        mViewBind.run {
            // Any tab value other than "forbid", including null, shows the kick durations.
            if (tab == "forbid") {
                tvAdminCheckboxTitle.text = "请选择禁言时间"
                rbAdminOpTime1.text = "30天"
                rbAdminOpTime2.text = "1小时"
                rbAdminOpTime3.text = "7天  "
                rbAdminOpTime4.text = "5分钟"
                rbAdminOpTime5.text = "1天  "
                rbAdminOpTime6.text = "1分钟"
            } else {
                tvAdminCheckboxTitle.text = "请选择踢出时间"
                rbAdminOpTime1.text = "1分钟"
                rbAdminOpTime2.text = "10分钟"
                rbAdminOpTime3.text = "3分钟"
                rbAdminOpTime4.text = "30分钟"
                rbAdminOpTime5.text = "5分钟"
                rbAdminOpTime6.text = "1天"
            }
            radioGroup.setOnCheckedChangeListener(::onTimeOptionChanged)
            tvAdminOpTimeConfirm.clickNoRepeat {
                if (tab == "forbid") {
                    // dismiss() runs right after the request is issued, so any result reaches the
                    // caller only through callback.
                    viewModel.forbidAdmin(uid, durationCode, true, callback)
                } else {
                    viewModel.kickAdmin(uid, durationCode, true, callback)
                }
                dismiss()
            }
            ivAdminDialogClose.clickNoRepeat {
                dismiss()
            }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setLayout(DensityUtils.dp2px(280f), DensityUtils.dp2px(228f))
    }

    private fun onTimeOptionChanged(group: RadioGroup, @IdRes checkedId: Int) {
         // Codes rank the labels by length. For example, forbid's "1小时" on button 2 gives 3, and
         // kick's "10分钟" on the same button gives 4.
         when (checkedId) {
            R.id.rb_admin_op_time_1 -> {
                durationCode = if (tab == "forbid") 6 else 1
            }
            R.id.rb_admin_op_time_2 -> {
                durationCode = if (tab == "forbid") 3 else 4
            }
            R.id.rb_admin_op_time_3 -> {
                durationCode = if (tab == "forbid") 5 else 2
            }
            R.id.rb_admin_op_time_4 -> {
                durationCode = if (tab == "forbid") 2 else 5
            }
            R.id.rb_admin_op_time_5 -> {
                durationCode = if (tab == "forbid") 4 else 3
            }
            R.id.rb_admin_op_time_6 -> {
                durationCode = if (tab == "forbid") 1 else 6
            }
             else -> {
                 // Do nothing
             }
        }
    }
}
