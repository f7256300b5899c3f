/*
 * Shows queued broadcast texts one at a time in a child BroadcastTextView and hides itself when
 * the queue runs out. addBottomBroadcast appends to mBroadcastAnimationsQueue and starts playback
 * only when nothing is playing. Each finished scroll comes back through onRollOver to
 * playBroadcastAnim, which takes the next entry. isBroadCastAnim marks whether an entry is on
 * screen, and window attach and detach pause and resume the queue around it.
 */
package com.sohu.qyx.chat.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sohu.qyx.chat.R;

import java.util.LinkedList;

import logging.Logger;

public class BroadcastLayout extends LinearLayout implements BroadcastTextView.OnMargueeListener {

    private final String TAG = BroadcastLayout.class.getSimpleName();


    /**
     *底部广播
     **/
    public boolean isBroadCastAnim = false;
    public BroadcastTextView mBroadcastTextView;
    //广播动画集合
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
        inflate(getContext(), R.layout.chat_broadcast_layout, this);
    }

    /**
     * Depends on mBroadcastTextView having been set in onFinishInflate. Playback starts here only
     * for the first entry; later entries wait for the rollover of the one before.
     */
    public void addBottomBroadcast(SpannableStringBuilder messageBean) {
        mBroadcastAnimationsQueue.add(messageBean);
        if (isBroadCastAnim == false) {
            playBroadcastAnim();
        }
    }

    public void playBroadcastAnim() {
        // An empty queue ends the chain and clears the flag, so the next addBottomBroadcast starts
        // playback again.
        if (mBroadcastAnimationsQueue.size() <= 0) {
            isBroadCastAnim = false;
            mBroadcastTextView.stopBroadcast();
            setVisibility(GONE);
            return;
        }
        isBroadCastAnim = true;
        // removeFirst takes the oldest entry, so broadcasts play in arrival order.
        mCurrentStringBuilder = mBroadcastAnimationsQueue.removeFirst();
        // An empty or null entry is skipped by moving straight to the next one. A run of empty
        // entries therefore recurses once per entry.
        if (TextUtils.isEmpty(mCurrentStringBuilder)) {
            animationFinish();
            Logger.log(TAG, "bottom broadcast is empty");
            return;
        }
        setVisibility(VISIBLE);
        mBroadcastTextView.startBroadcast(mCurrentStringBuilder);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mBroadcastTextView = (BroadcastTextView) findViewById(R.id.chat_broadcast_text);
        mBroadcastTextView.setOnMargueeListener(this);
        // 3000 ms is the length of the scroll animation, and 1000 ms is the pause after it before
        // onRollOver fires.
        mBroadcastTextView.setAnimDelayTime(3000, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, onRollOver is no longer delivered. A broadcast cut off here goes back to
        // the head of the queue and is shown again after reattach.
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
        // Resumes only when idle, so an entry that is already playing is not restarted. After a
        // detach this picks up the entry that was put back at the head of the queue.
        if (!isBroadCastAnim && !mBroadcastAnimationsQueue.isEmpty()) {
            playBroadcastAnim();
        }
    }

    @Override
    public void onRollOver() {
        animationFinish();
    }

    public void animationFinish() {
        playBroadcastAnim();
    }
}
