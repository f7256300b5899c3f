/*
 * Turns room_dialog_apply_link, rooted at a ConstraintLayout, into a holder for its apply button,
 * MultiStateView, list RecyclerView and two text views. The inflate overloads create the view tree
 * and bind resolves the five children one after another. The holder is built only when every child
 * exists, so each public field is non-null for the life of the object. Any missing child ends the
 * call with an exception instead.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.MultiStateView;
import com.sohu.qyx.room.R;

public final class RoomDialogApplyLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnApplyLink;

  @NonNull
  public final MultiStateView listStateView;

  @NonNull
  public final RecyclerView rvApplyList;

  @NonNull
  public final TextView tvApplyLinkCount;

  @NonNull
  public final TextView tvClearList;

  public RoomDialogApplyLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyLink, @NonNull MultiStateView listStateView,
      @NonNull RecyclerView rvApplyList, @NonNull TextView tvApplyLinkCount,
      @NonNull TextView tvClearList) {
    this.rootView = rootView;
    this.btnApplyLink = btnApplyLink;
    this.listStateView = listStateView;
    this.rvApplyList = rvApplyList;
    this.tvApplyLinkCount = tvApplyLinkCount;
    this.tvClearList = tvClearList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogApplyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogApplyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root for bind. Attaching afterwards
    // with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_apply_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogApplyLinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: btn_apply_link, list_state_view, rv_apply_list,
    // tv_apply_link_count, then tv_clear_list. id is reassigned before each one, so at a break it
    // identifies the view that was not found. ViewBindings.findChildViewById searches beneath
    // rootView, not rootView itself.
    missingId: {
      id = R.id.btn_apply_link;
      Button btnApplyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLink == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      MultiStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.rv_apply_list;
      RecyclerView rvApplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvApplyList == null) {
        break missingId;
      }

      id = R.id.tv_apply_link_count;
      TextView tvApplyLinkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyLinkCount == null) {
        break missingId;
      }

      id = R.id.tv_clear_list;
      TextView tvClearList = ViewBindings.findChildViewById(rootView, id);
      if (tvClearList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new RoomDialogApplyLinkBinding((ConstraintLayout) rootView, btnApplyLink,
          listStateView, rvApplyList, tvApplyLinkCount, tvClearList);
    }
    // Example: with the first three views present and tv_apply_link_count absent, the fourth check
    // breaks out. The message then names tv_apply_link_count, and tv_clear_list is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
