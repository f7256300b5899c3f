package com.sohu.qyx.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.qyx.common.R;

/**
 * Shows one of four states over the same area: the content (the child given in the layout), or
 * the loading, empty or error view inflated from common_layout_loading / _empty / _error. A state
 * view is inflated the first time it is asked for, so getView can be called before it is shown.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CONTENT returns the first child that is not a state view, or null when there is none.
     */
    @Nullable
    public View getView(@NonNull ViewState state) {
        switch (state) {
            case LOADING:
                if (loadingView == null) {
                    loadingView = inflateStateView(R.layout.common_layout_loading);
                }
                return loadingView;
            case EMPTY:
                if (emptyView == null) {
                    emptyView = inflateStateView(R.layout.common_layout_empty);
                }
                return emptyView;
            case ERROR:
                if (errorView == null) {
                    errorView = inflateStateView(R.layout.common_layout_error);
                }
                return errorView;
            default:
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != loadingView && child != emptyView && child != errorView) {
                        return child;
                    }
                }
                return null;
        }
    }

    @NonNull
    public ViewState getViewState() {
        return viewState;
    }

    /**
     * Shows the view of the given state and hides the other three.
     */
    public void setViewState(@NonNull ViewState state) {
        viewState = state;
        View shown = getView(state);
        View content = getView(ViewState.CONTENT);
        for (View view : new View[]{content, loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    private View inflateStateView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }
}
