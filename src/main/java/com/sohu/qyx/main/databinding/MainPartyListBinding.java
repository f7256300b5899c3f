/*
 * Binds main_party_list, a LinearLayout root containing a RecyclerView and a
 * SuperSwipeRefreshLayout from the common ui package. The two children are found in bind, which
 * every inflate call ends in. The binding keeps them as final fields, so callers reach the list
 * and refresh views without repeated lookups.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.main.R;

public final class MainPartyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public MainPartyListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it set the root's layout params, while the inflater
    // still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.main_party_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPartyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // mRecyclerView is checked before swipe_layout, so if both are absent the error names
    // mRecyclerView. A missing swipe_layout is reported only when mRecyclerView is present.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new MainPartyListBinding((LinearLayout) rootView, mRecyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
