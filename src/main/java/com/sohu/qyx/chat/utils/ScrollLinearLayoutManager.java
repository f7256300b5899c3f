/*
 * LinearLayoutManager whose smoothScrollToPosition scrolls at a fixed physical speed tied to
 * screen density. Each call builds a PositionSmoothScroller for the target position and hands it
 * to startSmoothScroll. The constructors only pass through to the base class.
 */
package com.sohu.qyx.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per call carries the target, and starting it stops any smooth scroll
        // already running under this manager.
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A densityDpi of 0 would make the division below yield Infinity, so 1 is used
            // instead.
            int denity=displayMetrics.densityDpi;
            if(denity==0){
                denity=1;
            }
           // This returns milliseconds per pixel, so one inch always takes 350 ms; at 480 dpi it
           // is about 0.73 ms per pixel, or about 729 ms for 1000 pixels.
           return 350f/denity;
        }

        /**
         * This override and the one below defer to the base class unchanged, so only the speed
         * differs from a plain LinearSmoothScroller.
         */
        @Override
        public int calculateTimeForDeceleration(int dx) {
            return super.calculateTimeForDeceleration(dx);
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }
    }
}
