/*
 * Queues entry messages and shows them one at a time in a single text view, which slides in from
 * the left, stays, then fades out. addEnterMsg enqueues a message and starts a background loop
 * once; every 2101 ms the loop switches to the main thread and, if the view counts as idle, starts
 * animateView. animateView takes the next message and, when its animation ends, calls itself
 * again, so a backlog drains back to back. The loop restarts the chain after the queue runs dry.
 * The view's tag holds an AnimationStatus shared by animateView and isViewIdle, and detaching
 * clears the queue and stops the loop.
 */
package com.sohu.qyx.message.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageLayoutEnterViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.ArrayDeque
import kotlin.math.max

class EnterAnimationView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : ConstraintLayout(
    context, attributes
) {
    private val queue = ArrayDeque<MultiMessageItem>()
    private var colorIndex = 0
    private var task: Job? = null
    private var isRunning = false
    private var offsetTs = 0
    var mViewBind: MessageLayoutEnterViewBinding? =
        MessageLayoutEnterViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.message_layout_enter_view, this,
                true
            )
        )

    private fun animateView(view: TextView) {
        // An empty queue ends the chain here, leaving the view invisible with its status idle.
        queue.poll()?.let {
            if (view.tag is AnimationStatus) {
                (view.tag as AnimationStatus).idle = false
                (view.tag as AnimationStatus).ts = System.currentTimeMillis()

            } else {
                view.tag = AnimationStatus(false, System.currentTimeMillis())
            }
            view.text = it.msg
            // The background gradient is picked by the parity of colorIndex.
            view.setBackgroundResource(
                if (colorIndex % 2 == 0) R.drawable.message_rect40_cd6fd8_9175d1_alpha80
                else R.drawable.message_rect40_ff6d4e_fd289f_alpha80
            )
            val animator = AnimationSet(true)
            val slideIn = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideIn.duration = 300
            animator.addAnimation(slideIn)
            val outAlpha = AlphaAnimation(1f, 0f)
            // Stand time shrinks as the backlog grows, but never below 400 ms; with 7 queued,
            // offsetTs is 670, so the fade starts at 830 ms, while 5 or fewer give 1500 ms.
            outAlpha.startOffset = max(1500 - offsetTs, MIN_STAND_DURATION).toLong()
            outAlpha.duration = 200
            animator.addAnimation(outAlpha)
            animator.interpolator = LinearInterpolator()
            animator.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    view.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = INVISIBLE
                    if (view.tag is AnimationStatus) {
                        (view.tag as AnimationStatus).idle = true

                    }
                    // Chains to the next queued message without waiting for the loop's next tick.
                    animateView(view)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            // Drops any animation still attached so the new set starts from its first frame.
            view.clearAnimation()
            view.startAnimation(animator)

        }

    }

    /**
     * A view counts as busy only while its status is not idle and it started within
     * ANIMATE_TIME_OUT, so a status left busy for longer is treated as idle again. A null view or
     * a tag of another type also reads as idle.
     */
    private fun isViewIdle(tv: TextView?): Boolean {
        val tag = tv?.tag
        return when {
            tag is AnimationStatus && !tag.idle && System.currentTimeMillis()
                .minus(tag.ts) <= ANIMATE_TIME_OUT -> {
                false
            }
            else -> {
                true
            }
        }

    }

    @Synchronized
    private fun startAnimate() {
        // Set before launching so later messages do not start another loop.
        isRunning = true
        // Cancels any previous loop before starting a new one.
        task?.cancel()
        task = taskLaunch {
            repeat(Integer.MAX_VALUE) {
                // Both values are constants, so this always waits 2101 ms.
                delay(max(MIN_LOOPER_TS, ANIMATE_TIME_OUT + MIN_LOOPER_TS).toLong())
                // Views may only be touched on the main thread
                withContext(Dispatchers.Main) {
                    val idleView = captureIdleView()
                    idleView?.let { v -> animateView(v) }
                }
            }
        }
    }


    fun addEnterMsg(item: MultiMessageItem) {
        queue.offer(item)
        val queueSize = queue.size
        // With 7 queued this gives 2 * 300 + 70 = 670; with 10 it gives 0 + 100 = 100.
        offsetTs = if (queueSize > 5) {
            queueSize % 5 * 300 + minOf(500, queueSize * 10)
        } else {
            0
        }

        // isRunning is cleared on detach, so the first message after an attach starts the loop.
        if (!isRunning) {
            startAnimate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        queue.clear()
        task?.cancel()
        isRunning = false
    }

    private fun captureIdleView(): TextView? {
        var view: TextView? = null
        if (isViewIdle(mViewBind?.tvEnterTop)) {
            view = mViewBind?.tvEnterTop
        }
        return view
    }

    companion object {
        private const val MIN_STAND_DURATION = 400
        private const val MIN_LOOPER_TS = 100
        private const val ANIMATE_TIME_OUT = 2001
    }

    /**
     * Kept in the view's tag; ts is the start time of the current message in milliseconds.
     */
    data class AnimationStatus(var idle: Boolean = true, var ts: Long = 0L)
}
