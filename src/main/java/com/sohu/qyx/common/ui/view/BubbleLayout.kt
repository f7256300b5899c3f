/*
 * Draws a rounded rectangle with a triangular leg behind a RelativeLayout's children, filled with
 * a diagonal gradient and optionally given a drop shadow. The init block reads sizes and colors
 * from attributes, builds the leg prototype once and pads the children inward so they sit inside
 * the body. On each draw, onDraw rebuilds the outline from the current size, and
 * renderBubbleLegMatrix turns and moves the prototype to the side named by mGravity, at the
 * fraction mBubbleLegOffset along that side. BubblePopupWindow sets mGravity and mBubbleLegOffset
 * before the view is drawn.
 */
package com.sohu.qyx.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.sohu.qyx.common.R
import kotlin.math.max
import kotlin.math.min

class BubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Copy of mPaint made on first use (in onDraw or setBubbleColor), so it inherits the
     * anti-aliasing and any shadow set in init; it carries the gradient shader for the second
     * drawing pass.
     */
    private val mFillPaint: Paint by lazy { Paint(mPaint) }
    private val mPath: Path
    private val mPaint: Paint
    private val mBubbleLegPrototype: Path
    var padding = 30
    var halfBaseOfLeg = 30
    var shadowColor = Color.WHITE
    var startColor = Color.WHITE
    var endColor = Color.WHITE
    /**
     * Side that carries the leg; only LEFT, TOP, RIGHT and BOTTOM are handled, and any other value
     * leaves the leg unrotated at the top-left corner.
     */
    var mGravity = Gravity.BOTTOM
    var mBubbleLegOffset = 0.5f // based on [0 ~ 1] range
    var cornerRadius: Int = 0

    private fun renderBubbleLegMatrix(w: Float, h: Float):Matrix {
        // Move and rotate the prototype leg to proper position and orientation based on selected gravity and offset.
        var x = 0F
        var y = 0F
        val matrix = Matrix()
        // Distance kept between the leg and each end of its side. With padding 30, halfBaseOfLeg
        // 30 and w 200, legSize is 60: an offset of 0.9 gives min(140, 180) = 140, an offset of
        // 0.1 gives max(60, 20) = 60, and exactly 0.5 gives 100 with no clamping.
        var legSize = padding + halfBaseOfLeg.toFloat()
        when (mGravity) {
            Gravity.LEFT -> {
                y = if (mBubbleLegOffset > 0.5F) min(h - legSize, h * mBubbleLegOffset) else if (mBubbleLegOffset < 0.5F) max(
                    legSize,
                    h * mBubbleLegOffset
                ) else h * mBubbleLegOffset
            }
            Gravity.TOP -> {
                x = if (mBubbleLegOffset > 0.5F) min(w - legSize, w * mBubbleLegOffset) else if (mBubbleLegOffset < 0.5F) max(
                    legSize,
                    w * mBubbleLegOffset
                ) else w * mBubbleLegOffset
                // The prototype's base points toward +x, so each rotation turns the base into the
                // body: 90 for the top edge, 180 for the right and 270 for the bottom, while LEFT
                // needs none.
                matrix.postRotate(90F)
            }
            Gravity.RIGHT -> {
                y = if (mBubbleLegOffset > 0.5F) min(h - legSize, h * mBubbleLegOffset) else if (mBubbleLegOffset < 0.5F) max(
                    legSize,
                    h * mBubbleLegOffset
                ) else h * mBubbleLegOffset
                x = w
                matrix.postRotate(180F)
            }
            Gravity.BOTTOM -> {
                x = if (mBubbleLegOffset > 0.5F) min(w - legSize, w * mBubbleLegOffset) else if (mBubbleLegOffset < 0.5F) max(
                    legSize,
                    w * mBubbleLegOffset
                ) else w * mBubbleLegOffset
                y = h
                matrix.postRotate(270F)
            }
        }
        matrix.postTranslate(x, y)
        return matrix
    }

    private fun renderBubbleLegPrototype() {
        // Triangle with its tip at the origin and its base 1.5 × padding away, spanning ±padding /
        // 1.5; with padding 30 the base lies at x = 45, 15 past the inset edge, so it merges with
        // the body.
        mBubbleLegPrototype.moveTo(0F, 0F)
        mBubbleLegPrototype.lineTo(1.5F * padding, -padding / 1.5F)
        mBubbleLegPrototype.lineTo(1.5F * padding, padding / 1.5F)
        mBubbleLegPrototype.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The body is inset by padding on every side, leaving a padding-wide margin in which the
        // leg's tip reaches the view edge.
        val rectF =
            RectF(padding.toFloat(), padding.toFloat(), (width - padding).toFloat(), (height - padding).toFloat())
        // Shape the leg onto the bubble.
        mPath.rewind()
        mPath.addRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        mPath.addPath(mBubbleLegPrototype, renderBubbleLegMatrix(width.toFloat(), height.toFloat()))
        // The first pass uses mPaint, which holds the shadow layer when one is set; the second
        // pass paints the same path with a gradient running from the body's top-left to
        // bottom-right corner.
        canvas.drawPath(mPath, mPaint)
        mFillPaint.shader = LinearGradient(
            rectF.left, rectF.top, rectF.right, rectF.bottom, startColor, endColor, Shader.TileMode.CLAMP
        )
        canvas.drawPath(mPath, mFillPaint)
    }

    init {
        // The field defaults above are already assigned here, because Kotlin runs property
        // initializers and init blocks in declaration order, so they act as fallbacks for missing
        // attributes.
        if (attrs != null) {
            var array = context.obtainStyledAttributes(attrs, R.styleable.common_bubble)
            padding = array.getDimensionPixelSize(R.styleable.common_bubble_common_padding, padding)
            shadowColor = array.getInt(R.styleable.common_bubble_common_shadowColor, Color.WHITE)
            startColor = array.getInt(R.styleable.common_bubble_common_startColor, Color.WHITE)
            endColor = array.getInt(R.styleable.common_bubble_common_endColor, Color.WHITE)
            halfBaseOfLeg = array.getDimensionPixelSize(R.styleable.common_bubble_common_halfBaseOfLeg, halfBaseOfLeg)
            cornerRadius = array.getDimensionPixelSize(R.styleable.common_bubble_common_cornerRadius, cornerRadius)
            array.recycle()
        };

        mPath = Path()
        mPaint = Paint(Paint.DITHER_FLAG)
        mPaint.style = Paint.Style.FILL
        mPaint.strokeCap = Paint.Cap.BUTT
        mPaint.isAntiAlias = true
        // A white shadow color means no shadow.
        if (shadowColor != Color.WHITE) {
            mPaint.setShadowLayer(12F, 5F, 12F, shadowColor)
        }
        mBubbleLegPrototype = Path()
        renderBubbleLegPrototype()
        // Children are inset by the same padding so they stay inside the drawn body.
        setPadding(padding, padding, padding, padding)
        // Needed so the layout's onDraw runs even though it has no background.
        setWillNotDraw(false)
        // For using shadow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Both paints get the same shadow change, and touching mFillPaint creates its copy if it does
     * not exist yet; the new gradient colors are read at the next onDraw.
     */
    fun setBubbleColor(startColor: Int, endColor: Int, shadowColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        this.shadowColor = shadowColor
        if (shadowColor != Color.WHITE) {
            mPaint.setShadowLayer(12F, 5F, 12F, shadowColor)
            mFillPaint.setShadowLayer(12F, 5F, 12F, shadowColor)
        } else {
            mPaint.clearShadowLayer()
            mFillPaint.clearShadowLayer()
        }
    }
}
