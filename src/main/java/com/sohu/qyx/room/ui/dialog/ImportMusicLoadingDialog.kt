/*
 * Shows a loading spinner by rotating the loading image from 0 to 360 degrees each second,
 * repeating until the view leaves its window.
 */
package com.sohu.qyx.room.ui.dialog

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.room.databinding.RoomDialogImportMusicLoadingBinding

class ImportMusicLoadingDialog : BaseDialogFragment<RoomDialogImportMusicLoadingBinding>() {

    override fun setupGravity(): Int = Gravity.CENTER

    override fun initView() {
        startRotation(mViewBind.loadingIv)
    }

    private fun startRotation(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator.duration = 1000
        // -1 equals ObjectAnimator.INFINITE, so the rotation never ends on its own.
        animator.repeatCount = -1
        // Cancels on detach and restarts on reattach if not already running.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!animator.isStarted) animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        animator.start()
    }
}
