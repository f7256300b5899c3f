/*
 * Binds the room_fragment_admin_list layout, whose root is a MultiStateView that contains a
 * SuperSwipeRefreshLayout and a RecyclerView. inflate creates the layout and hands its root to
 * bind. bind finds both children by id, casts the root, and throws a NullPointerException naming
 * the first id it could not find.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.MultiStateView;
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.room.R;

public final class RoomFragmentAdminListBinding implements ViewBinding {

  @NonNull
  public final MultiStateView rootView;

  /**
   * Field name and layout id differ: this reference is looked up under rv_admin_list.
   */
  @NonNull
  public final RecyclerView adminList;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public RoomFragmentAdminListBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView adminList, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.adminList = adminList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    // Returns the MultiStateView root itself, not the swipe layout or list.
    return rootView;
  }

  @NonNull
  public static RoomFragmentAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_fragment_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentAdminListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_admin_list;
      RecyclerView adminList = ViewBindings.findChildViewById(rootView, id);
      if (adminList == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a MultiStateView; any other root type
      // throws ClassCastException here.
      return new RoomFragmentAdminListBinding((MultiStateView) rootView, adminList, swipeLayout);
    }
    // Reached only through a break, so id is rv_admin_list or swipe_layout, whichever was checked
    // first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
