/*
 * Shows a centred confirmation dialog. Its message, button labels and button visibility come from
 * setters and are copied into the views once, in initView, so the setters only take effect if
 * called before the view is built. Cancel runs the optional cancel callback and then dismisses.
 * Confirm runs only the confirm callback and leaves the dialog open.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.user.databinding.UserDialogClearCacheBinding

class ClearCacheDialog : BaseDialogFragment<UserDialogClearCacheBinding>() {

    private var confirmCallback: ConfirmCallback? = null

    private var cancelCallback: CancelCallback? = null

    private var hideCommitBtn: Boolean = false

    private var hideCancelBtn: Boolean = false

    private var message = "确定要清理缓存吗？"

    private var commitText = "确定"

    private var cancelText = "取消"

    override fun createObserver() {

    }

    /**
     * Applies the stored text and visibility flags once; calling a setter after this point does
     * not refresh views that are already showing.
     */
    override fun initView() {
        mViewBind.contentTv.text = message
        mViewBind.commitBtn.text = commitText
        mViewBind.cancelBtn.text = cancelText
        mViewBind.commitBtn.visibility = if (hideCommitBtn) View.GONE else View.VISIBLE
        mViewBind.cancelBtn.visibility = if (hideCancelBtn) View.GONE else View.VISIBLE
        mViewBind.cancelBtn.setOnClickListener {
            cancelCallback?.onCancel()
            dismiss()
        }
        // Unlike cancel, this does not call dismiss, so closing the dialog after confirm is left
        // to the confirm callback.
        mViewBind.commitBtn.setOnClickListener {
            confirmCallback?.onConfirm()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        setCancelable(true)
        window.setGravity(setupGravity())
        window.setDimAmount(0.1f)
        // The same CENTER value from setupGravity decides both where the window sits and which
        // exit animation GravityUtil picks.
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
        window.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setupGravity() = Gravity.CENTER
    
    fun setConfirmCallback(clickCallBack: ConfirmCallback) {
        this.confirmCallback = clickCallBack
    }

    fun setCancelCallback(clickCallBack: CancelCallback) {
        this.cancelCallback = clickCallBack
    }

    fun setMessage(text: String) {
        this.message = text
    }

    fun setCommitText(text: String) {
        this.commitText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }

    fun setHideCommitBtn(hide: Boolean) {
        this.hideCommitBtn = hide

    }


    fun setHideCancelBtn(hide: Boolean) {
        this.hideCancelBtn = hide

    }

    interface ConfirmCallback{
        fun onConfirm()
    }

    interface CancelCallback{
        fun onCancel()
    }
}
