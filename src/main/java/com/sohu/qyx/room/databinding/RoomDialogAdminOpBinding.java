/*
 * Turns room_dialog_admin_op, rooted at a BLLinearLayout, into a holder for its RecyclerView and
 * cancel TextView. Both inflate overloads funnel into bind, which looks up the two ids in order
 * and throws on the first one that is absent.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.sohu.qyx.room.R;

public final class RoomDialogAdminOpBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView rvOp;

  @NonNull
  public final TextView tvCancel;

  public RoomDialogAdminOpBinding(@NonNull BLLinearLayout rootView, @NonNull RecyclerView rvOp,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvOp = rvOp;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogAdminOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogAdminOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that it, and not parent, comes back for bind; parent only
    // supplies layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.room_dialog_admin_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogAdminOpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_op;
      RecyclerView rvOp = ViewBindings.findChildViewById(rootView, id);
      if (rvOp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a BLLinearLayout, so a root of any other type throws
      // ClassCastException even when both children are found.
      return new RoomDialogAdminOpBinding((BLLinearLayout) rootView, rvOp, tvCancel);
    }
    // Example: if rv_op is found but tv_cancel is not, id still holds R.id.tv_cancel.
    // getResourceName then gives a name of the form package:id/tv_cancel, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
