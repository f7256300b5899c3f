/*
 * Draws a fixed ring of radius 30 dp around the view's centre with the gradient border paint and,
 * while animating, a second ring that grows by 15 px and fades out. startAnimation scales the
 * avatar child with an endless 0.9 to 1.0 breathing animation, whose start and repeat callbacks
 * restart the ring animator. It also posts a stop that clears the breathing HEART_BEAT_RATE ms
 * after the last call. The animator only stores its fraction for onDraw to read, and every redraw
 * passes through the invalidate override, which drops it while the window lacks focus.
 */
package com.sohu.qyx.room.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.sohu.qyx.room.R

import com.sohu.qyx.common.util.DensityUtils

class SpeakActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val mPaint: Paint        //画笔
    private val mAnimator: ValueAnimator
    var isAnim = false
    /**
     * Counts breathing repeats and is never reset, so after a restart the odd/even pattern carries
     * on from the old count.
     */
    private var repeat = 0
    private val mAlpha = 255
    private val mCircleRadius = DensityUtils.dpToPx(30f)
    /**
     * Written by mAnimator's update listener, which does not request a redraw itself.
     */
    private var mFraction = 0f // 0~1
    private val mBorderPaint: Paint

    var mBoderShadeColor: IntArray? = null
        set(colorArray) {
            field = colorArray
            if (colorArray != null) {
                val x = measuredWidth / 2f
                // The gradient spans the measured height at the moment of assignment and is not
                // rebuilt on resize; assigning null keeps the previous shader.
                mBorderPaint.shader = LinearGradient(x, 0f, x, measuredHeight.toFloat(), colorArray, null, Shader.TileMode.CLAMP)
                invalidate()
            }
        }

    private val mBreathAnimation: ScaleAnimation

    private val stopAnimationRunnable = Runnable { stopAnimation() }

    init {
        this.setWillNotDraw(false)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = DensityUtils.dpToPx(2.5f).toFloat()
        mPaint.color = (0xffffbcbc).toInt()

        mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.isAntiAlias = true
        mBorderPaint.strokeWidth = DensityUtils.dpToPx(2.5f).toFloat()

        mAnimator = ValueAnimator.ofFloat(0f, 1f)
        mAnimator.duration = HEART_BEAT_RATE

        mAnimator.addUpdateListener { mFraction = it.getAnimatedValue() as Float }

        mBreathAnimation = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        mBreathAnimation.duration = 500

        mBreathAnimation.repeatCount = Animation.INFINITE
        mBreathAnimation.setRepeatMode(Animation.REVERSE)

        mBreathAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mAnimator.start()
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {
                // 每两次重复（一次缩放往返）启动一次扩散圈动画
                if (++repeat % 2 == 1) {
                    // With 500 ms legs, rings start at 0 ms from onAnimationStart, then at repeats
                    // 1, 3 and 5, i.e. 500, 1500 and 2500 ms, since the counter is bumped before
                    // the parity test.
                    mAnimator.start()

                }
            }
        })

    }

    private fun stopAnimation() {
        val viewByID = findViewById<View>(R.id.iv_seat_avatar)
        // Without the avatar child, isAnim stays true; mAnimator is not cancelled, but once isAnim
        // is false onDraw no longer paints the expanding ring.
        if (viewByID != null) {
            isAnim = false
            viewByID.clearAnimation()
        }
    }

    override fun invalidate() {
        // Redraw requests while unfocused are dropped; onWindowFocusChanged repaints once focus
        // returns.
        if (hasWindowFocus()) {
            super.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = measuredWidth.toFloat() / 2
        val h = measuredHeight.toFloat() / 2

        canvas.drawCircle(w, h, mCircleRadius.toFloat(), mBorderPaint)

        if (isAnim) {
            // Example: at fraction 0.5 the alpha is (255 - 127.5).toInt() = 127 and the ring
            // radius is the base radius plus 7.5 px; at 1 it is fully transparent.
            mPaint.alpha = (mAlpha - mAlpha * mFraction).toInt()
            canvas.drawCircle(w, h, mCircleRadius + 15 * mFraction, mPaint)
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            invalidate()
        }
    }

    /**
     * Does nothing, and leaves isAnim unchanged, when the avatar child is absent. The ring stops
     * HEART_BEAT_RATE ms after the last call; a second call while animating puts that stop off, and
     * starts the breathing again if a rebind of the seat list has dropped it from the avatar.
     */
    fun startAnimation() {
        val viewById = findViewById<View>(R.id.iv_seat_avatar)
        if (viewById != null) {
            if (!isAnim || viewById.animation == null) {
                isAnim = true
                viewById.startAnimation(mBreathAnimation)
            }
            // Removing first keeps only one pending stop, so calls arriving less than 500 ms apart
            // keep the breathing alive.
            viewById.removeCallbacks(stopAnimationRunnable)
            viewById.postDelayed(stopAnimationRunnable, HEART_BEAT_RATE)
        }

    }

    companion object {

        /**
         * Used both as the ring animator's duration and as the delay before the breathing stops.
         */
        private val HEART_BEAT_RATE: Long = 500
    }

}
