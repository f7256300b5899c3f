/*
 * Shows a centred reminder dialog about teenager mode, which the ARouter path opens. The user
 * cannot dismiss it except through its two buttons. The "know" button clears the cached reminder
 * flag. The settings link opens TeenagersModeActivity and leaves that flag unchanged.
 */
package com.sohu.qyx.user.ui.dialog

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.user.databinding.UserDialogTeenagersRemindBinding
import com.sohu.qyx.user.ui.activity.TeenagersModeActivity

@Route(path = "/user/dialog/teenagersRemindDialog")
class TeenagersRemindDialog : BaseDialogFragment<UserDialogTeenagersRemindBinding>() {
    override fun initView() {
        mViewBind.knowBtn.setOnClickListener {
            // Only this button turns the flag off. Closing through the settings link leaves the
            // flag set.
            CacheUtil.showTeenagersRemind = false
            dismiss()
        }
        mViewBind.settingTv.setOnClickListener {
            startActivity(Intent(requireContext(), TeenagersModeActivity::class.java))
            dismiss()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        // Back key and outside taps are ignored, so a button press is the only way to close it.
        isCancelable = false
        window.run {
            setGravity(Gravity.CENTER)
            setDimAmount(0.5f)
            setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
