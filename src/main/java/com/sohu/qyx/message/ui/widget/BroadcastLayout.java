/*
 * Queues styled text messages and shows them one at a time through its child BroadcastTextView.
 * addBottomBroadcast enqueues a message and starts playback when nothing is playing. Each time the
 * text view reports onRollOver, the next message is taken. When the queue runs dry, the text view
 * is stopped and the layout hides itself. isBroadCastAnim and mCurrentStringBuilder record the
 * message in flight so detach and reattach can pause and resume the queue. onFinishInflate sets
 * mBroadcastTextView, so it must run before any other method here touches the text view.
 */
package com.sohu.qyx.message.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sohu.qyx.message.R;

import java.util.LinkedList;

import logging.Logger;

public class BroadcastLayout extends RelativeLayout implements BroadcastTextView.OnMargueeListener {
    private final String TAG = BroadcastLayout.class.getSimpleName();
    public BroadcastTextView mBroadcastTextView;
    /**
     * True from the moment a message is taken off the queue until the queue is found empty or the
     * view is detached.
     */
    public boolean isBroadCastAnim = false;
    /**
     * Pending messages, oldest first; the one currently on screen is not in this list.
     */
    public LinkedList<SpannableStringBuilder> mBroadcastAnimationsQueue = new LinkedList<>();
    public SpannableStringBuilder mCurrentStringBuilder;

    public BroadcastLayout(Context context) {
        this(context, null);
    }

    public BroadcastLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.message_broadcast_layout, this);
    }

    public void addBottomBroadcast(SpannableStringBuilder msg) {
        mBroadcastAnimationsQueue.add(msg);
        // While a message is playing, the new one just waits; the current message's roll-over
        // pulls it later.
        if (!isBroadCastAnim) {
            playBroadcastAnim();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the listener so the text view cannot advance this queue after detach. A message
        // still playing goes back to the head of the queue and is shown again after reattach.
        mBroadcastTextView.setOnMargueeListener(null);
        if (isBroadCastAnim) {
            mBroadcastAnimationsQueue.addFirst(mCurrentStringBuilder);
            isBroadCastAnim = false;
            mBroadcastTextView.stopBroadcast();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBroadcastTextView.setOnMargueeListener(this);
        // Resumes only if nothing is playing and something is waiting, which includes a message
        // put back by onDetachedFromWindow.
        if (!isBroadCastAnim && !mBroadcastAnimationsQueue.isEmpty()) {
            playBroadcastAnim();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mBroadcastTextView = (BroadcastTextView) findViewById(R.id.message_broadcast_text);
        mBroadcastTextView.setOnMargueeListener(this);
        // 3000 ms for the slide-in animation and 1000 ms pause before onRollOver fires.
        mBroadcastTextView.setAnimDelayTime(3000, 1000);
    }

    @Override
    public void onRollOver() {
        // Every finished message immediately pulls the next, which keeps the queue draining
        // without a timer here.
        animationFinish();
    }

    public void playBroadcastAnim() {
        // Empty queue ends playback: clears the flag, stops the text view and hides the whole
        // layout.
        if (mBroadcastAnimationsQueue.size() <= 0) {
            isBroadCastAnim = false;
            mBroadcastTextView.stopBroadcast();
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        isBroadCastAnim = true;
        // removeFirst takes the oldest message, so messages play in arrival order.
        mCurrentStringBuilder = mBroadcastAnimationsQueue.removeFirst();

        // An empty or null message is skipped by moving straight on to the next one; it is logged
        // after that next message has already started.
        if (TextUtils.isEmpty(mCurrentStringBuilder)) {
            animationFinish();
            Logger.log(TAG, "bottom broadcast is empty");
            return;
        }
        mBroadcastTextView.startBroadcast(mCurrentStringBuilder);
    }

    public void animationFinish(){
        playBroadcastAnim();
    }
}
