/*
 * Binds message_list_item_stranger, a layout whose only bound view is its CoordinatorLayout root.
 * Nothing inside the layout is looked up, so bind only checks the root for null and casts it. The
 * inflate overloads inflate the layout and pass the root to bind.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.message.R;

public final class MessageListItemStrangerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public MessageListItemStrangerBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind receives the
    // root.
    View root = inflater.inflate(R.layout.message_list_item_stranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemStrangerBinding bind(@NonNull View rootView) {
    // The only check here: with no children to resolve, a null root is the one failure reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CoordinatorLayout.
    return new MessageListItemStrangerBinding((CoordinatorLayout) rootView);
  }
}
