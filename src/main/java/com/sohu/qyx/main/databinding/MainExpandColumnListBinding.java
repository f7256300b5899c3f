/*
 * Holds typed references to the RecyclerView and SuperSwipeRefreshLayout inside the layout
 * main_expand_column_list, under a LinearLayout root. inflate builds the tree from the layout and
 * passes it to bind. bind resolves the two children by ID, first mRecyclerView and then
 * swipe_layout, and throws on the first one that is absent.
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

public final class MainExpandColumnListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from the ID mRecyclerView, so this field's name does not match its ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public MainExpandColumnListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainExpandColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainExpandColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself. When attachToParent is true, the root is
    // added explicitly afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.main_expand_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainExpandColumnListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if mRecyclerView is found but swipe_layout is not, the break leaves id equal to
    // R.id.swipe_layout, and the exception message names that resource.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MainExpandColumnListBinding((LinearLayout) rootView, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
