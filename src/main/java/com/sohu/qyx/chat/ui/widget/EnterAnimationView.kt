/*
 * Plays queued room-entry messages one at a time: each message's text slides in from the left and
 * then fades out, while its props and the SVGA view are handed to PropPreloadUtil. addEnterMsg
 * appends to the queue and starts the loop when it is idle. animateView takes the next message and
 * sets up its animation, and both the text animation's end and the SVGA player's finish call
 * animateView again. The queue length at the last addEnterMsg sets offsetTs, which shortens how
 * long each text stays up. Detaching clears the queue and the running flag.
 */
package com.sohu.qyx.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.sohu.qyx.chat.R
import com.sohu.qyx.chat.databinding.ChatLayoutEnterViewBinding
import com.sohu.qyx.chat.entity.MessageItem
import com.sohu.qyx.chat.last.ws.EnterBody
import com.sohu.qyx.common.util.PropPreloadUtil
import java.util.ArrayDeque
import kotlin.jvm.JvmOverloads
import com.opensource.svgaplayer.SVGACallback

class EnterAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pending messages in arrival order, drained by animateView and emptied on detach.
     */
    private val queue = ArrayDeque<MessageItem>()
    /**
     * Set when addEnterMsg starts the loop. Cleared when animateView finds the queue empty or the
     * view is detached.
     */
    private var isRunning = false
    /**
     * Milliseconds, set by addEnterMsg, that are taken off the hold before the fade; 0 while five
     * or fewer messages are queued.
     */
    private var offsetTs = 0
    internal lateinit var mViewBind: ChatLayoutEnterViewBinding

    init {
        val viewInflate = LayoutInflater.from(context).inflate(R.layout.chat_layout_enter_view, this, true)
        mViewBind = ChatLayoutEnterViewBinding.bind(viewInflate)
        // Finishing the SVGA animation also advances the queue, so the next message can start from
        // either this callback or the text animation's end.
        mViewBind.ivEnter.setCallback(object : SVGACallback {
            override fun onFinished() {
                animateView()
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(i: Int, d: Double) {

            }
        })
    }

    /**
     * Both views are hidden first, so an empty queue leaves nothing showing.
     */
    internal fun animateView() {
        mViewBind.tvEnter.visibility = View.GONE
        mViewBind.ivEnter.visibility = View.GONE
        val poll = queue.poll()
        if (poll != null) {
            poll.let {
                val enterBodyJson = poll.payload as? EnterBody
                val enterBody = enterBodyJson?.props
                PropPreloadUtil.addRoomEnter(
                    enterBody,
                    mViewBind.ivEnter,
                    poll.msg
                ) {
                    // Built only when addRoomEnter invokes this lambda; the slide starts one full
                    // own-width to the left and ends in place.
                    val animSet = AnimationSet(true)
                    val translateAnimation =
                        TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,
                            -1f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f
                        )
                    translateAnimation.duration = 300
                    animSet.addAnimation(translateAnimation)
                    val aa = AlphaAnimation(1.0f, 0.0f)
                    // Example: with offsetTs 670 the fade starts after max(400*3+300-670, 400) =
                    // 830 ms; with offsetTs 0 it starts after 1500 ms, and it never starts before
                    // 400 ms.
                    aa.startOffset = Math.max(MIN_STAND_DURATION * 3 + 300 - offsetTs, MIN_STAND_DURATION).toLong()
                    aa.duration = 200 //设置动画持续时间
                    animSet.addAnimation(aa)
                    animSet.interpolator = LinearInterpolator()

                    animSet.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            mViewBind.tvEnter.visibility = View.VISIBLE
                        }

                        // The end of the fade chains to the next queued message.
                        override fun onAnimationEnd(animation: Animation) {
                            animateView()
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    mViewBind.tvEnter.also {
                        it.text = poll.msg
                        it.clearAnimation()
                        it.startAnimation(animSet)
                    }
                }
            }
        } else {
            isRunning = false
        }
    }

    @Synchronized
    fun addEnterMsg(messageItem: MessageItem) {
        queue.offer(messageItem)
        val enterSize = queue.size
        // Example: with 7 queued, m = 7%5*300 = 600 and min(500, 70) = 70, so dt = 670; because of
        // the modulo, 10 queued gives only 0 + min(500, 100) = 100.
        val dt = if (enterSize > 5) {
            val m = enterSize % 5 * 300
            val min = Math.min(MIN_LOOPER_TS + MIN_STAND_DURATION, enterSize * 10)
            min + m
        } else {
            0
        }
        offsetTs = dt
        // Only a message that arrives while idle starts the loop; the others wait in the queue for
        // the callbacks.
        if (!isRunning) {
            isRunning = true
            animateView()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting isRunning lets the next addEnterMsg start the loop again.
        queue.clear()
        isRunning = false
    }

    companion object {
        private const val ANIMATE_TIME_OUT = 2001
        private const val MIN_LOOPER_TS = 100
        private const val MIN_STAND_DURATION = 400
    }
}
