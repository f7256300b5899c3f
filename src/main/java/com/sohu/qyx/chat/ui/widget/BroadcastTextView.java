/*
 * Single-line text view that shows one broadcast by sliding its text left, then reports completion
 * to a listener. startBroadcast sets the text, measures its pixel width and starts a
 * TranslateAnimation. When the animation ends, mOverStayRunnable is posted after a pause and calls
 * onRollOver. isStop is false only while the slide runs, and stopBroadcast or a detach cancels the
 * pending rollover.
 */
package com.sohu.qyx.chat.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.qyx.common.util.PhoneInformation;
import com.sohu.qyx.common.util.YLog;

import com.sohu.qyx.common.util.DensityUtils;

public class BroadcastTextView extends AppCompatTextView {


    public interface OnMargueeListener {
        void onRollOver();
    }

    public OnMargueeListener mOnMargueeListener;
    private int mTextWidth = 0;
    private int mOffsetRight = 0;
    private boolean isStop = true;
    /**
     * Used as the duration of the slide itself and as the delay before onRollOver, not as a delay
     * before the slide starts.
     */
    private int MARQUEE_START_DELAY_TIME = 3000;
    private int MARQUEE_AFTER_DELAY_TIME = 1000;
    private TranslateAnimation mAnimation;

    public BroadcastTextView(Context context) {
        this(context,null);
    }

    public BroadcastTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * 设置滚动动画时长和动画结束后的停留时间
     **/
    public void setAnimDelayTime(int startDelayTime, int afterDelayTime) {
        MARQUEE_START_DELAY_TIME = startDelayTime;
        MARQUEE_AFTER_DELAY_TIME = afterDelayTime;
    }

    private void getTextWidth(CharSequence text) {
        Paint paint = getPaint();
        // Empty or null text gives a width of 0, which makes the slide distance 0 in
        // startAnimNormal.
        if (TextUtils.isEmpty(text)) {
            mTextWidth = 0;
            return;
        }
        mTextWidth = (int) paint.measureText(text.toString());
    }

    private void measureWith(CharSequence text) {
        getTextWidth(text);
        mOffsetRight = PhoneInformation.getWidth() / 2 + (mTextWidth / 2) ;
        YLog.d("broadcast==",mOffsetRight + " | " + mTextWidth);
    }

    public void setOnMargueeListener(OnMargueeListener onMargueeListener) {
        mOnMargueeListener = onMargueeListener;
    }

    public void startBroadcast(CharSequence textStr) {

        // A call made while a slide is running is ignored. During the pause after a slide, isStop
        // is already true, so the new text replaces the old one and the pending rollover is
        // removed.
        if (isStop == false) {
            return;
        }

        isStop = false;
        removeCallbacks(mOverStayRunnable);
        clearAnimation();
        setText(textStr);
        measureWith(textStr);

        startAnimNormal();
    }

    public void stopBroadcast() {
        // Callbacks are removed before the isStop check because isStop is already true in the
        // pause after a slide, while a rollover is still pending.
        removeCallbacks(mOverStayRunnable);
        if (isStop == true) {
            return;
        }

        isStop = true;
        clearAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mOverStayRunnable);
    }

    private Runnable mOverStayRunnable = new Runnable() {
        @Override
        public void run() {
            isStop = true;
            if (mOnMargueeListener != null) {
                mOnMargueeListener.onRollOver();
            }
        }
    };


    private void startAnimNormal() {
        double totalmoveWidth = PhoneInformation.getWidth() * 0.7;   //b位移宽度
        int broadcastWidth = DensityUtils.dp2px(25);
        // Text wider than the visible span slides left by the amount it overflows. Example: a 1080
        // px screen gives 756 px, and subtracting 25 dp (75 px at density 3) leaves 681. A 900 px
        // text then moves 219 px. A 500 px text gives a negative value, which is clamped to 0, so
        // it stays still for the whole duration.
        float toXDelta = mTextWidth - (Math.round(totalmoveWidth) - broadcastWidth);
        if (toXDelta < 0) {
            toXDelta = 0;
        }
        YLog.v("=========toXDelta=","toXDelta=" + toXDelta);
        mAnimation = new TranslateAnimation(0, -toXDelta, 0, 0);
        mAnimation.setDuration(MARQUEE_START_DELAY_TIME);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStop = true;
                postDelayed(mOverStayRunnable, MARQUEE_AFTER_DELAY_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(mAnimation);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width far beyond the parent lets the view measure to its whole single-line
        // text. The part past the edge then exists and can be slid into view.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(expandSpec, heightMeasureSpec);
    }
}
