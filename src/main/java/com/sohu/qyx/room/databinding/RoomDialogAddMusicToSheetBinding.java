/*
 * Wraps the layout of the add-music-to-sheet dialog. inflate builds the view tree and passes its
 * root to bind, which finds the close button, the swipe refresh layout and the sheet list by id
 * and returns a binding that holds all three. If a view is absent, bind throws a
 * NullPointerException naming the first missing id, so a layout change that drops one shows up as
 * soon as the binding is made.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

/**
 * Binding for room_dialog_add_music_to_sheet; every view is required.
 */
public final class RoomDialogAddMusicToSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SuperSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvSheetList;

  private RoomDialogAddMusicToSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull SuperSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView rvSheetList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvSheetList = rvSheetList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogAddMusicToSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogAddMusicToSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root takes its layout params from parent but is added
    // only on request; attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_add_music_to_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogAddMusicToSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: close button, refresh layout, then list. A layout without
    // btn_close reports btn_close even if rv_sheet_list is also missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SuperSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_sheet_list;
      RecyclerView rvSheetList = ViewBindings.findChildViewById(rootView, id);
      if (rvSheetList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new RoomDialogAddMusicToSheetBinding((ConstraintLayout) rootView, btnClose, swipeRefreshLayout, rvSheetList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
