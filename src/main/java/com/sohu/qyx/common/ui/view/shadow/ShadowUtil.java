/*
 * Draws a filled rectangle or rounded rectangle with a drop shadow for the view it is given. The
 * host view calls init with its attributes, onLayout when it lays out, and onDraw before its
 * children draw. init reads the shadow color, blur radius, offsets, side mask, paddings, corner
 * radius and fill color into mPaint. init also switches the view to a software layer, which
 * Paint.setShadowLayer needs to render shadows on shapes. onLayout shrinks mRectF so the blur fits
 * on the chosen sides, and onDraw paints it; until onLayout runs, the rectangle is empty.
 */
package com.sohu.qyx.common.ui.view.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sohu.qyx.common.R;

public class ShadowUtil {
    // 阴影位置，top，left，right，bottom
    // int.MSB---------------------------int.LSB
    //      bottom  right   top     left
    //      0000    0000    0000    0000
    //      15      11      7       3
    public static final int LEFT = 0b0001;//针对方向的换算
    public static final int TOP = 0b0001 << 4;//针对方向的换算
    public static final int RIGHT = 0b0001 << 8;
    public static final int BOTTOM = 0b0001 << 12;
    /**
     * ALL is 0x1111. A side combination ORs the nibbles, for example TOP | BOTTOM is 0x1010.
     */
    public static final int ALL = LEFT | TOP | RIGHT | BOTTOM;

    private final static int DEFAULT_COLOR = Color.parseColor("#a1a1a1");
    private View mBaseView;
    private float mShadowRadius = 0;
    private int mShadowColor = DEFAULT_COLOR;
    private float mLayoutRadius = 0;
    private float mShadowDX = 0;
    private float mShadowDY = 0;
    private float mPaddingLeft;
    private float mPaddingTop;
    private float mPaddingRight;
    private float mPaddingBottom;
    private int mShadowPosition = ALL;
    /**
     * mPaint fills mRectF with the background color and carries the shadow layer; mRectF is
     * recomputed in onLayout.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRectF = new RectF();
    /**
     * init replaces this with the attribute value, or white when the attribute is absent.
     */
    private int mBackgroundColor = Color.parseColor("#80f1f1f1");

    public ShadowUtil(View baseView) {
        this.mBaseView = baseView;
    }

    /**
     * Returns a float with 0.5 added and no truncation, so dpToPx(0) yields 0.5 at any density.
     */
    private float dpToPx(float dp) {
        Context context = mBaseView.getContext();
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBackgroundColor);
        // The fill color is the background; the shadow's blur, x/y offset and color come from the
        // attributes.
        mPaint.setShadowLayer(mShadowRadius, mShadowDX, mShadowDY, mShadowColor);//关键、在ShadowLayer中，径向距离只用于设置阴影，不用于绘制
    }

    public void init(@Nullable AttributeSet attrs) {
        mBaseView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//禁用硬件加速.
        // ViewGroups skip onDraw by default; this makes the host's onDraw, and so this class's
        // onDraw, run.
        mBaseView.setWillNotDraw(false);
        Context context = mBaseView.getContext();
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.common_ShadowLayout);
        if (ta != null) {
            this.mShadowColor = ta.getColor(R.styleable.common_ShadowLayout_common_shadowColor, DEFAULT_COLOR);
            // A bit mask of LEFT, TOP, RIGHT and BOTTOM, tested in onLayout.
            this.mShadowPosition = ta.getInt(R.styleable.common_ShadowLayout_common_shadowPosition, ALL);
            this.mShadowRadius =
                    ta.getDimension(R.styleable.common_ShadowLayout_common_shadowRadius, dpToPx(0));
            this.mShadowDX = ta.getDimension(R.styleable.common_ShadowLayout_common_shadowDX, dpToPx(0));
            this.mShadowDY = ta.getDimension(R.styleable.common_ShadowLayout_common_shadowDY, dpToPx(0));
            // The paddings default to 0, and onLayout applies only values above 0.
            this.mPaddingLeft = ta.getDimension(R.styleable.common_ShadowLayout_common_paddingLeft, 0);
            this.mPaddingTop = ta.getDimension(R.styleable.common_ShadowLayout_common_paddingTop, 0);
            this.mPaddingRight = ta.getDimension(R.styleable.common_ShadowLayout_common_paddingRight, 0);
            this.mPaddingBottom = ta.getDimension(R.styleable.common_ShadowLayout_common_paddingBottom, 0);
            this.mLayoutRadius = ta.getDimension(R.styleable.common_ShadowLayout_common_layoutRadius
                    , dpToPx(0));
            this.mBackgroundColor = ta.getColor(R.styleable.common_ShadowLayout_common_backgroundColor
                    , Color.WHITE);
            ta.recycle();
        }
        initPaint();
    }

    /**
     * 押在子View 之前
     *
     * @param canvas Canvas to draw the border
     */
    public void onDraw(Canvas canvas) {
        // A corner radius above 0 selects a rounded rectangle. With the dpToPx(0) default of 0.5,
        // the rounded branch is taken.
        if (mLayoutRadius > 0) {
            canvas.drawRoundRect(mRectF, mLayoutRadius, mLayoutRadius, mPaint);
        } else {
            canvas.drawRect(mRectF, mPaint);
        }
    }

    /**
     * 根据阴影位置和内边距计算背景区域mRectF，多余的都是留给阴影的
     *
     * @param changed layout has been changed
     * @param left    Left position
     * @param top     Top position
     * @param right   Right position
     * @param bottom  Bottom position
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignores its arguments and uses the view's own size. Sides in the mask are inset by the
        // shadow radius, then each positive padding insets further. Example: width 200, height
        // 100, radius 10, mask LEFT | BOTTOM, top padding 5 gives left 10, top 5, right 200,
        // bottom 90.
        float leftShadow = 0;
        float topShadow = 0;
        float rightShadow;
        float bottomShadow;

        // 阴影Padding值的计算
        float paddingShadow = mShadowRadius;

        // 阴影方位的调整
        //leftPadding
        if ((mShadowPosition & LEFT) == LEFT) {
            leftShadow = paddingShadow;
        }
        //topPadding
        if ((mShadowPosition & TOP) == TOP) {
            topShadow = paddingShadow;
        }
        //rightPadding
        if ((mShadowPosition & RIGHT) == RIGHT) {
            rightShadow = mBaseView.getWidth() - paddingShadow;
        } else {
            rightShadow = mBaseView.getWidth();
        }
        //bottomPadding
        if ((mShadowPosition & BOTTOM) == BOTTOM) {
            bottomShadow = mBaseView.getHeight() - paddingShadow;
        } else {
            bottomShadow = mBaseView.getHeight();
        }
        // 设置背景Rect的坐标
        mRectF.left = leftShadow;
        mRectF.top = topShadow;
        mRectF.right = rightShadow;
        mRectF.bottom = bottomShadow;
        if (mPaddingTop > 0) {
            mRectF.top = topShadow + mPaddingTop;
        }
        if (mPaddingLeft > 0) {
            mRectF.left = leftShadow + mPaddingLeft;
        }
        if (mPaddingRight > 0) {
            mRectF.right = rightShadow - mPaddingRight;
        }
        if (mPaddingBottom > 0) {
            mRectF.bottom = bottomShadow - mPaddingBottom;
        }
    }
}
