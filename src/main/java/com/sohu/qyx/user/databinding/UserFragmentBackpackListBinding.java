/*
 * Binds the user_fragment_backpack_list layout: a RecyclerView and a SuperSwipeRefreshLayout under
 * a ConstraintLayout root. bind checks that both children exist before it builds the instance, and
 * inflate always goes through bind.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.user.R;

public final class UserFragmentBackpackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.mRecyclerView, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public UserFragmentBackpackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBackpackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBackpackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root, which bind casts to ConstraintLayout;
    // attachment, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_backpack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBackpackListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // Reached only when mRecyclerView was found; a missing swipe_layout breaks out with id set
      // to R.id.swipe_layout.
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new UserFragmentBackpackListBinding((ConstraintLayout) rootView, recyclerView,
          swipeLayout);
    }
    // Turns the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
