/*
 * Shows a tip dialog with two actions. The close icon only dismisses it. The auth button first
 * navigates through ARouter to the user auth route, then dismisses. Setting cancelable to true
 * lets the dialog be cancelled as well.
 */
package com.sohu.qyx.main.ui.dialog

import android.view.View
import android.view.Window
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.main.databinding.MainDialogCertificationTipsBinding
import com.alibaba.android.arouter.launcher.ARouter

class CertificationTipsDialog : BaseDialogFragment<MainDialogCertificationTipsBinding>() {
    override fun initView() {
        mViewBind.closeIv.setOnClickListener { onCloseClick(it) }
        mViewBind.authTv.setOnClickListener { onAuthButtonClick(it) }
    }

    override fun createObserver() {
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAuthButtonClick(view: View) {
        // This path string has to match the target's @Route path for navigation to find it.
        ARouter.getInstance().build("/user/activity/userAuth")
            .navigation()
        dismiss()
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        setCancelable(true)
    }
}
