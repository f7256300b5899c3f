/*
 * Shows a teenager-mode reminder that can be opened by its ARouter path and can't be cancelled by
 * back press or an outside touch. The know button clears the persisted reminder flag and then
 * calls the bound callback. The dialog does not dismiss itself, and the settings text opens the
 * teenager-mode screen.
 */
package com.sohu.qyx.main.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.main.databinding.MainDialogTeenagersRemindBinding

@Route(path = "/main/dialog/teenagersRemindDialog")
class TeenagersRemindDialog : BaseDialogFragment<MainDialogTeenagersRemindBinding>() {
    private var knowClickCallback: KnowClickCallback? = null

    override fun initView() = mViewBind.run {
        knowBtn.setOnClickListener(this@TeenagersRemindDialog::onKnowClick)
        settingTv.setOnClickListener(this@TeenagersRemindDialog::onTeenagersModeClick)
    }

    /**
     * Sets every window parameter here without calling super: centered, half dimmed, full width
     * with wrap-content height, and an exit animation chosen from setupGravity.
     */
    override fun setDialogWindowParams(window: Window) {
        setCancelable(false)
        window.run {
            setGravity(Gravity.CENTER)
            setDimAmount(0.5f)
            setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onKnowClick(view: View) {
        // The flag is cleared before the callback, so it is saved even when no callback is bound.
        CacheUtil.showTeenagersRemind = false
        knowClickCallback?.onKnow()
    }

    private fun onTeenagersModeClick(view: View) {
        // Navigates with no extras, and the dialog stays open behind the new screen.
        ARouter.getInstance()
            .build("/user/activity/teenagersMode")
            .navigation()
    }

    /**
     * A later call replaces any callback bound earlier.
     */
    fun bindKnowClickCallback(knowClickCallBack: KnowClickCallback) {
        this.knowClickCallback = knowClickCallBack
    }

    /**
     * As a fun interface it can be passed as a lambda.
     */
    fun interface KnowClickCallback {
        fun onKnow()
    }
}
