/*
 * Binds message_list_activity_dialog, whose FrameLayout root contains a SuperSwipeRefreshLayout, a
 * RecyclerView and a title TextView. inflate builds the views, and bind looks up refresh_layout,
 * ry_view and tv_title in that order. It constructs the binding only when all three are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.message.R;

public final class MessageListActivityDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SuperSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ryView;

  @NonNull
  public final TextView tvTitle;

  public MessageListActivityDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SuperSwipeRefreshLayout refreshLayout, @NonNull RecyclerView ryView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.ryView = ryView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root as the dialog layout
    // itself. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.message_list_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListActivityDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Example: with refresh_layout present but ry_view absent, id ends as R.id.ry_view and
      // tv_title is never searched for.
      id = R.id.refresh_layout;
      SuperSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ry_view;
      RecyclerView ryView = ViewBindings.findChildViewById(rootView, id);
      if (ryView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout root that
      // MessageListActivityBinding expects for the same three child ids.
      return new MessageListActivityDialogBinding((FrameLayout) rootView, refreshLayout, ryView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
