/*
 * Maps the room_dialog_menu_more layout onto typed final fields, with a LinearLayout as its root.
 * inflate creates the views and passes the root to bind, which looks up six child ids in order and
 * constructs the holder only once every lookup has succeeded. If any lookup fails, no holder is
 * built and a NullPointerException carries the resource name of the first missing id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogMenuMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final RecyclerView menuListAdmin;

  @NonNull
  public final RecyclerView menuListBasic;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBasicAdmin;

  @NonNull
  public final TextView tvBasicMenu;

  public RoomDialogMenuMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentCl, @NonNull RecyclerView menuListAdmin,
      @NonNull RecyclerView menuListBasic, @NonNull View topView, @NonNull TextView tvBasicAdmin,
      @NonNull TextView tvBasicMenu) {
    this.rootView = rootView;
    this.contentCl = contentCl;
    this.menuListAdmin = menuListAdmin;
    this.menuListBasic = menuListBasic;
    this.topView = topView;
    this.tvBasicAdmin = tvBasicAdmin;
    this.tvBasicMenu = tvBasicMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the root layout params from the
    // parent, and attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogMenuMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that returned null.
    missingId: {
      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.menu_list_admin;
      RecyclerView menuListAdmin = ViewBindings.findChildViewById(rootView, id);
      if (menuListAdmin == null) {
        break missingId;
      }

      id = R.id.menu_list_basic;
      RecyclerView menuListBasic = ViewBindings.findChildViewById(rootView, id);
      if (menuListBasic == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_basic_admin;
      TextView tvBasicAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicAdmin == null) {
        break missingId;
      }

      id = R.id.tv_basic_menu;
      TextView tvBasicMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicMenu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new RoomDialogMenuMoreBinding((LinearLayout) rootView, contentCl, menuListAdmin,
          menuListBasic, topView, tvBasicAdmin, tvBasicMenu);
    }
    // With content_cl present but menu_list_admin missing, id holds menu_list_admin and the
    // message ends in id/menu_list_admin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
