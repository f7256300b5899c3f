/*
 * Shows a BubbleLayout as a popup beside an anchor view, with its leg pointing at the anchor. The
 * message overloads inflate common_bubble_view, set its text and hand off to the positioning show.
 * That method measures the content, places it on the chosen side, keeps it within the screen width
 * and shifts the leg offset to match. A main-thread handler closes the popup after a delay, and a
 * global layout listener on the anchor moves the popup with the anchor or closes it once the
 * anchor is hidden. Every entry point returns early when the context is null or its Activity is
 * finishing or destroyed.
 */
package com.sohu.qyx.common.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.sohu.qyx.common.R
import com.sohu.qyx.common.util.DensityUtils

open class BubblePopupWindow(private val context: Context?) : PopupWindow() {



    /**
     * A transparent background with clipping off lets the popup extend past the window edges, so
     * only the drawn bubble is visible.
     */
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Posted by the positioning show for auto-dismissal; the isShowing check makes a late run
     * harmless after a manual dismiss.
     */
    private val dismissRunnable = Runnable { if (isShowing) dismiss() }

    private val dismissHandler = Handler(Looper.getMainLooper())

    private var anchorView: View? = null

    /**
     * Kept together with anchorView so that removeLayoutListener can detach the listener from the
     * same observer it was added to.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun removeLayoutListener() {
        val listener = layoutListener
        val observer = anchorView?.viewTreeObserver
        // A dead observer is left alone, but both references are cleared either way.
        if (listener != null && observer != null && observer.isAlive) {
            observer.removeOnGlobalLayoutListener(listener)
        }
        anchorView = null
        layoutListener = null
    }

    /**
     * Re-measures contentView with no size limit on every read, as getMeasuredWidth does, so the
     * content must be set before the positioning show runs.
     */
    private val measureHeight: Int
        get() {
            contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            return contentView.measuredHeight
        }

    private fun getMeasuredWidth(): Int {
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return contentView.measuredWidth
    }

    override fun dismiss() {
        removeLayoutListener()
        // The listener is detached before the context check, so it never outlives a skipped
        // dismiss; any exception from the base dismiss is discarded.
        if (context == null || context is Activity &&
            (context.isFinishing ||
                    context.isDestroyed)
        ) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows msg with the leg centered and a 5000 ms auto-dismiss.
     */
    fun show(view: View?, gravity: Int, msg: String) {
        if (view == null) {
            return
        }
        if (context == null || context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.common_bubble_view, null)
        val tx: TextView = contentView.findViewById(R.id.tv_bubble_content)!!
        tx.text = msg
        setContentView(contentView)
        show(view, gravity, 0.5f, 5000)
    }

    fun show(
        view: View?,
        gravity: Int,
        msg: String,
        start: Int,
        end: Int,
        shadow: Int,
        delay: Long
    ) {
        if (view == null) {
            return
        }
        if (context == null || context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.common_bubble_view, null)
        val tx: TextView = contentView.findViewById(R.id.tv_bubble_content)!!
        tx.text = msg
        (contentView as BubbleLayout).setBubbleColor(start, end, shadow)
        setContentView(contentView)
        show(view, gravity, 0.5f, delay)
    }

    /**
     * offsetPercent is the leg's position along the bubble side, from 0 to 1; delay is in
     * milliseconds, and 0 or less keeps the popup open until it is dismissed.
     */
    fun show(
        view: View,
        gravity: Int,
        offsetPercent: Float,
        delay: Long
    ) {
        if (context == null || context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        val leg = 5
        val arrowVisibleLengthInView = DensityUtils.dp2px(leg.toFloat())
        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        val x: Int
        val y: Int
        val actualGravity: Int
        // gravity names the side of the anchor the bubble goes on, and actualGravity is the
        // bubble's opposite side, where the leg points back at the anchor; the bubble is centered
        // on the anchor along the other axis and pushed away by the arrow length.
        when (gravity) {
            Gravity.LEFT -> {
                x = xy[0] - getMeasuredWidth() - arrowVisibleLengthInView
                y = xy[1] + (view.height - measureHeight) / 2
                actualGravity = Gravity.RIGHT
            }
            Gravity.RIGHT -> {
                x = xy[0] + view.width + arrowVisibleLengthInView
                y = xy[1] + (view.height - measureHeight) / 2
                actualGravity = Gravity.LEFT
            }
            Gravity.BOTTOM -> {
                x = xy[0] + (view.width - getMeasuredWidth()) / 2
                y = xy[1] + view.height + arrowVisibleLengthInView
                actualGravity = Gravity.TOP
            }
            Gravity.TOP -> {
                x = xy[0] + (view.width - getMeasuredWidth()) / 2
                y = xy[1] - measureHeight - arrowVisibleLengthInView
                actualGravity = Gravity.BOTTOM
            }
            else -> {
                x = xy[0] + (view.width - getMeasuredWidth()) / 2
                y = xy[1] + view.height - arrowVisibleLengthInView
                actualGravity = Gravity.TOP
            }
        }
        val windowManager = context.getSystemService(Activity.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val activity =
            if (context is Activity) context else null
        val window = activity?.window
        val decorView = activity?.window?.decorView
        val screenWidth: Int
        // The width limit is the Activity's decor view when one is available, otherwise the
        // display width.
        screenWidth = if (activity != null && window != null && decorView != null) {
            decorView.width
        } else {
            metrics.widthPixels
        }
        // top holds the final x coordinate.
        var top = x
        var percent = offsetPercent
        // Pulls the bubble back on screen and moves the leg the other way so it still points at
        // the anchor. With screenWidth 1080, x 900 and width 300, the overflow is 120, top becomes
        // 780 and percent becomes 0.5 + 120 / 300 = 0.9; with x = -60, top is 0 and percent
        // becomes 0.5 - 60 / 300 = 0.3. Only a requested TOP or BOTTOM changes percent.
        if (x + getMeasuredWidth() > screenWidth) {
            top = x - (x + getMeasuredWidth() - screenWidth)
            if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                percent += 1f * (x + getMeasuredWidth() - screenWidth) / getMeasuredWidth()
            }
        } else if (x < 0) {
            top = x + Math.abs(x)
            if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                percent -= 1f * Math.abs(x) / getMeasuredWidth()
            }
        }
        (contentView as? BubbleLayout)?.apply {
            mGravity = actualGravity
            mBubbleLegOffset = percent
        }
        // Cancels a pending dismiss from an earlier show so it cannot close this one early.
        dismissHandler.removeCallbacks(dismissRunnable)
        if (delay > 0) {
            dismissHandler.postDelayed(dismissRunnable, delay)
        }
        // If showing throws, the exception is discarded and no listener is attached, though the
        // dismiss timer is already posted.
        try {
            showAtLocation(view, Gravity.NO_GRAVITY, top, y)
            // Any listener from a previous show is detached before this anchor's listener is
            // recorded.
            removeLayoutListener()
            anchorView = view
            view.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val viewTreeObserver = view.viewTreeObserver
                    if (viewTreeObserver != null) {
                        if (view.visibility == View.VISIBLE && view.isShown) {
                            val newXy = IntArray(2)
                            view.getLocationInWindow(newXy)
                            // Moves the popup by the anchor's shift since it was shown, keeping
                            // the current size.
                            val newTopX = top + newXy[0] - xy[0]
                            val newTopY = y + newXy[1] - xy[1]
                            update(newTopX, newTopY, width, height)
                        } else {
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    }
                }
            }.also { layoutListener = it })
        } catch (e: Exception) {
        }
    }
}
