/*
 * Single-line text view that slides a message in from the right, holds it, then tells a listener
 * it is done. startBroadcast sets the text, measures its pixel width and runs a TranslateAnimation
 * from mOffsetRight back to zero over the start delay time. When the animation ends,
 * mOverStayRunnable is posted after the after delay time and calls onRollOver. isStop gates
 * startBroadcast, so a call made while a message is sliding in is ignored, and stopBroadcast or a
 * detach cancels the pending roll-over.
 */
package com.sohu.qyx.message.ui.widget;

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

/*
 * 跑马灯
 * */
public class BroadcastTextView extends AppCompatTextView {
    /**
     * Pixel width of the current text as drawn by this view's Paint; 0 for empty text.
     */
    private int mTextWidth = 0;
    /**
     * Horizontal start offset of the slide-in, in pixels, derived from screen and text width.
     */
    private int mOffsetRight = 0;
    public OnMargueeListener mOnMargueeListener;
    /**
     * False only while the slide-in animation runs; true when idle and also during the pause after
     * the animation.
     */
    private boolean isStop = true;
    private TranslateAnimation mAnimation;
    /**
     * Slide-in duration in milliseconds; replaced by setAnimDelayTime.
     */
    private int MARQUEE_START_DELAY_TIME = 3000;
    /**
     * Pause in milliseconds between the end of the slide-in and onRollOver.
     */
    private int MARQUEE_AFTER_DELAY_TIME = 1000;

    public BroadcastTextView(Context context) {
        this(context, null);
    }

    public BroadcastTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with a very large AT_MOST width so the single-line text takes its full length
        // instead of being cut to the parent's width. Shifting right by 2 keeps the size within
        // the bits MeasureSpec leaves free of its mode flags.
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(makeMeasureSpec, heightMeasureSpec);
    }

    public void setAnimDelayTime(int start, int end) {
        MARQUEE_START_DELAY_TIME = start;
        MARQUEE_AFTER_DELAY_TIME = end;
    }

    private void measureWith(CharSequence msg) {
        getTextWidth(msg);
        // Half the screen width plus half the text width. Example: a 1080 px screen and 400 px of
        // text give 540 + 200 = 740, so the view starts 740 px right of its laid-out spot.
        mOffsetRight = PhoneInformation.getWidth() / 2 + mTextWidth / 2;
        YLog.d("broadcast",mOffsetRight + " | " + mTextWidth);
    }

    private void getTextWidth(CharSequence msg) {
        Paint paint = this.getPaint();
        if (TextUtils.isEmpty(msg)) {
            mTextWidth = 0;
            return;
        }
        mTextWidth = (int) paint.measureText(msg.toString());
    }

    public void startBroadcast(CharSequence msg) {
        // Ignored while a slide-in is running, so the message already animating is never replaced
        // mid-way.
        if (!isStop) {
            return;
        }

        isStop = false;
        // Drops a roll-over still pending from the previous message, so it cannot fire for the new
        // one.
        removeCallbacks(mOverStayRunnable);
        //取消原来的动画
        clearAnimation();

        setText(msg);
        measureWith(msg);
        startAnimNormal();
    }

    public void stopBroadcast() {
        // Cancelled before the isStop check because during the pause isStop is already true while
        // the roll-over is still pending.
        removeCallbacks(mOverStayRunnable);
        if (isStop) {
            return;
        }
        isStop = true;
        clearAnimation();
    }

    private void startAnimNormal() {
        // Moves only on x, from mOffsetRight to the view's own position; y stays at 0.
        mAnimation = new TranslateAnimation(mOffsetRight, 0, 0, 0);
        mAnimation.setDuration(MARQUEE_START_DELAY_TIME);
        // 控件停留最后的位置
        mAnimation.setFillAfter(true);
        // Starts slow, speeds up, then slows down into the final position.
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isStop is already true during the pause, so startBroadcast is accepted then and
                // drops the pending onRollOver.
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view drops its pending roll-over, so the listener is not called for a message
        // that never finished.
        removeCallbacks(mOverStayRunnable);
    }

    private Runnable mOverStayRunnable = new Runnable() {
        @Override
        public void run() {
            // Set again here because stopBroadcast or a new start may have run since the animation
            // ended.
            isStop = true;
            if (mOnMargueeListener != null) {
                mOnMargueeListener.onRollOver();
            }
        }
    };

    public void setOnMargueeListener(OnMargueeListener onMargueeListener) {
        this.mOnMargueeListener = onMargueeListener;
    }

    public interface OnMargueeListener {
        void onRollOver();
    }
}
