package com.sohu.qyx.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a single list. A pull past the trigger shows the spinner and calls
 * OnPullRefreshListener.onRefresh, and so does setRefreshing(true) from code (the lists start their
 * first load that way); callers hide the spinner with setRefreshing(false). Loading more at the end
 * of the list is left to the list's adapter (its load-more module).
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnPullRefreshListener pullRefreshListener;

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public SuperSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener leaves pulls showing the spinner with nobody told.
     */
    public void setOnPullRefreshListener(@Nullable OnPullRefreshListener listener) {
        pullRefreshListener = listener;
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    /**
     * The listener is told after the current message, so one set right after this call is told too.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start) {
            post(() -> {
                if (isRefreshing() && pullRefreshListener != null) {
                    pullRefreshListener.onRefresh();
                }
            });
        }
    }
}
