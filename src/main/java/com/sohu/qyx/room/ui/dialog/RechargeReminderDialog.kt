/*
 * Centered prompt that reports a statistic each time its view is set up and offers cancel or
 * commit. Commit reports a click statistic, opens a RechargeCoinDialog on the parent fragment
 * manager and then dismisses this prompt, so the recharge sheet outlives it.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.room.databinding.RoomDialogRechargeReminderBinding

class RechargeReminderDialog: BaseDialogFragment<RoomDialogRechargeReminderBinding>() {

    private var coinDialog: RechargeCoinDialog? = null

    /**
     * Nothing to observe; the prompt holds no data.
     */
    override fun createObserver() {

    }

    override fun initView() {

        Statistics.statistics(
            Statistics.LTYPE.ACITON,
            Statistics.MODULE.ROOM,
            Statistics.STATID.MONEY_NO_ENOUGH_DIALOG
        )

        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }
        mViewBind.commitBtn.setOnClickListener {
            Statistics.statistics(
                Statistics.LTYPE.ACITON,
                Statistics.MODULE.ROOM,
                Statistics.STATID.MONEY_NO_ENOUGH_DIALOG_CLICK
            )
            // Created on the first commit and reused afterwards, so a sheet that is already
            // showing is not shown twice.
            if (coinDialog == null) {
                coinDialog = RechargeCoinDialog()
            }
            if (coinDialog?.dialog?.isShowing == true) {
                return@setOnClickListener
            }
            coinDialog?.show(parentFragmentManager, "rechargeCoin")
            // Dismissed only after show, so the recharge sheet is already queued on
            // parentFragmentManager when this prompt leaves.
            dismiss()
        }
    }

    /**
     * Same window setup as RechargeCoinDialog, but with centered gravity, which also selects the
     * exit animation.
     */
    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(setupGravity())
        window.setDimAmount(0.1f)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setupGravity(): Int {
        return Gravity.CENTER
    }

}
