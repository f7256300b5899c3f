/*
 * Bottom-sheet chooser offering album, camera or cancel. Album and camera report their TYPE
 * through the callback and then dismiss; cancel only dismisses.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogSelectedPicBinding

class SelectedPicDialog : BaseDialogFragment<UserDialogSelectedPicBinding>() {

    /**
     * If no callback is set, album and camera just close the dialog.
     */
    private var itemSelectedCallBack: ItemSelectedCallBack? = null

    fun setOnItemSelectedCallBack(itemSelectedCallBack: ItemSelectedCallBack) {
        this.itemSelectedCallBack = itemSelectedCallBack
    }

    override fun createObserver() {

    }

    enum class TYPE {
        CAMERA,
        ALBUM
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onAlbumClick(view: View) {
        // The callback runs before dismiss, while the dialog is still attached.
        itemSelectedCallBack?.onTypeSelected(TYPE.ALBUM)
        dismiss()
    }

    private fun onCameraClick(view: View) {
        itemSelectedCallBack?.onTypeSelected(TYPE.CAMERA)
        dismiss()
    }

    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener(this::onCancelClick)
        mViewBind.albumTv.setOnClickListener(this::onAlbumClick)
        mViewBind.takePhotoTv.setOnClickListener(this::onCameraClick)
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM)
        // Lighter dim than the payment sheet, with the same bottom slide-in animation.
        window.setDimAmount(0.3f)
        window.setWindowAnimations(R.style.user_bottom_to_top_anim)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface ItemSelectedCallBack {
        fun onTypeSelected(type: TYPE)
    }
}
