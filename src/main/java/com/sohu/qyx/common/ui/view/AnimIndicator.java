/*
 * Draws a horizontal row of dots, one per ViewPager page, and animates them as pages change. The
 * same animator resource plays forward on the newly selected dot and backward on the dot being
 * left. setViewPager builds the dots from the adapter count and registers this view as the pager's
 * page listener. Every pager callback is first forwarded to the listener given to
 * setOnPageChangeListener. mCurrentPage is shared by onPageSelected, setCurrentItem and
 * createIndicators to know which dot is active. setViewPager must come before setCurrentItem or
 * setOnPageChangeListener, which throw otherwise.
 */
package com.sohu.qyx.common.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.common.R;

import java.util.Objects;

/**
 * 带动画指示器
 */
public class AnimIndicator extends LinearLayout implements PageIndicator {
    private static final String TAG = "AnimIndicator";
    /**
     * Default dot sizes in dp; handleTypedArray turns them into pixels with dip2px.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 20;
    private static final int DEFAULT_INDICATOR_HEIGHT = 4;
    private static final int DEFAULT_INDICATOR_MARGIN = 3;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorMargin;
    /**
     * Resource ids used unless styled attributes override them; handleTypedArray must set them
     * before init inflates the animators.
     */
    private int mAnimatorResId = R.animator.common_scale_with_alpha;
    private int mIndicatorBackground = R.drawable.common_ic_white_radius;
    private ViewPager mViewPager;
    /**
     * 切换时前一个position
     */
    private int mCurrentPage = 0;
    /**
     * 外部调用时传进来，我们需要自定义OnPageChangeListener，来劫持一下，这样，我们就可以捕获到所有的回调
     */
    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener;

    public AnimIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public AnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Two separate inflations of one animator resource so they can run at once on different dots:
     * Out plays forward on the selected dot, In plays backward on the dot being left.
     */
    private AnimatorSet mAnimationOut;
    private AnimatorSet mAnimationIn;

    /**
     * Rebuilds every dot from scratch. With no adapter, or fewer than two pages, the row stays
     * empty, so later getChildAt calls return null.
     */
    private void createIndicators(ViewPager viewPager) {
        this.removeAllViews();
        if (viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            // Each new dot starts at half opacity, until an animator targets it.
            view.setAlpha(0.5f);
            view.setBackgroundResource(mIndicatorBackground);
            addView(view, mIndicatorWidth, mIndicatorHeight);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            view.setLayoutParams(params);
            // The same mAnimationOut is retargeted after the loop, so the dot at mCurrentPage ends
            // up as its final target.
            if (i == 0) {
                mAnimationOut.setTarget(view);
                mAnimationOut.start();
            }
        }
        // mCurrentPage can exceed the new count after the data changes; getChildAt then returns
        // null and no dot animates.
        if (mAnimationOut != null && getChildAt(mCurrentPage) != null) {
            mAnimationOut.setTarget(getChildAt(mCurrentPage));
            mAnimationOut.start();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3 dp at density
     * 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void handleTypedArray(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.common_AnimIndicator);
            // A size missing from the attribute set comes back as -1, and the checks below replace
            // it with the dp default.
            this.mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.common_AnimIndicator_common_ci_width, -1);
            this.mIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.common_AnimIndicator_common_ci_height, -1);
            this.mIndicatorMargin = typedArray.getDimensionPixelSize(R.styleable.common_AnimIndicator_common_ci_margin, -1);
            this.mAnimatorResId = typedArray.getResourceId(R.styleable.common_AnimIndicator_common_ci_animator, R.animator.common_scale_with_alpha);
            this.mIndicatorBackground = typedArray.getResourceId(R.styleable.common_AnimIndicator_common_ci_drawable, R.drawable.common_ic_white_radius);
            typedArray.recycle();
        }

        this.mIndicatorWidth = (this.mIndicatorWidth == -1) ? dip2px(DEFAULT_INDICATOR_WIDTH) : this.mIndicatorWidth;
        this.mIndicatorHeight = (this.mIndicatorHeight == -1) ? dip2px(DEFAULT_INDICATOR_HEIGHT) : this.mIndicatorHeight;
        this.mIndicatorMargin = (this.mIndicatorMargin == -1) ? dip2px(DEFAULT_INDICATOR_MARGIN) : this.mIndicatorMargin;
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The dots form a horizontal row, centered in this view.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        handleTypedArray(context, attributeSet);
        // Must run after handleTypedArray so that mAnimatorResId holds the attribute value. The
        // cast requires the resource's root to be an animator set.
        mAnimationOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, mAnimatorResId);
        mAnimationOut.setInterpolator(new LinearInterpolator());
        mAnimationIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, mAnimatorResId);
        // The reverse interpolator makes this copy play from its end state back to its start.
        mAnimationIn.setInterpolator(new ReverseInterpolator());
    }

    /**
     * Maps input t to 1 - t, so input 0.25 gives 0.75. Math.abs keeps the result non-negative if
     * the input goes past 1.
     */
    public class ReverseInterpolator implements Interpolator {
        private ReverseInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            // 值从1到0
            return Math.abs(1.0f - input);
        }
    }

    /**
     * Stops both animators, for example before the view goes away.
     */
    public void cancalAnim() {
        mAnimationOut.cancel();
        mAnimationIn.cancel();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Forwards the call only; the dots react solely to onPageSelected.
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageSelected(position);
        }

        // Both lookups use child indexes that match page positions, because createIndicators adds
        // one dot per page in order.
        View unSelectedDot = getChildAt(mCurrentPage);
        View selectedDot = getChildAt(position);
        // No dot exists for the page being left when there are fewer than two pages or the page
        // count shrank. Then only the selected dot animates and mCurrentPage is still updated.
        if (unSelectedDot == null) {
            if (selectedDot != null) {
                mAnimationOut.setTarget(selectedDot);
                mAnimationOut.start();
            }
            mCurrentPage = position;
            return;
        }
        // For example, moving from page 1 to page 2 reverses child 1, plays forward on child 2 and
        // stores 2, so the next selection knows which dot to reverse.
        mAnimationIn.setTarget(unSelectedDot);
        mAnimationIn.start();

        mAnimationOut.setTarget(selectedDot);
        mAnimationOut.start();
        mCurrentPage = position;
    }

    @Override
    public void setCurrentItem(int item) {
        if (null == mViewPager) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Assigned after the pager call, so the value holds even if no onPageSelected callback
        // arrives.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Re-registers this view on the pager so that pager events keep passing through it and are
        // forwarded to listener.
        Objects.requireNonNull(mViewPager, "can not find Viewpager , setViewPager first");
        mViewPagerOnPageChangeListener = listener;
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // The dots are built before the listener is registered. ViewPager.setOnPageChangeListener
        // replaces any single listener previously set this way on the pager.
        mViewPager = viewPager;
        createIndicators(viewPager);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        // Binds first, so that setCurrentItem finds mViewPager set and does not throw.
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // Recreates the dots from the bound pager's current adapter count, keeping mCurrentPage.
        createIndicators(mViewPager);
    }

    @Override
    public void reset() {
        // Removes only the dots; the pager binding and the forwarded listener stay in place.
        removeAllViews();
    }
}
