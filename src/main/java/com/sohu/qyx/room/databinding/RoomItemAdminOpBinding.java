/*
 * Wraps room_item_admin_op, a LinearLayout root holding one BLButton exposed as tvOpName. inflate
 * builds the tree and bind returns the holder or throws if tv_op_name is absent.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.sohu.qyx.room.R;

public final class RoomItemAdminOpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLButton tvOpName;

  public RoomItemAdminOpBinding(@NonNull LinearLayout rootView, @NonNull BLButton tvOpName) {
    this.rootView = rootView;
    this.tvOpName = tvOpName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemAdminOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemAdminOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent, which is what bind casts; attaching happens
    // only through addView below.
    View root = inflater.inflate(R.layout.room_item_admin_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemAdminOpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    missingId: {
      id = R.id.tv_op_name;
      // The field is typed BLButton, so the view at tv_op_name must be one or this assignment
      // throws ClassCastException.
      BLButton tvOpName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new RoomItemAdminOpBinding((LinearLayout) rootView, tvOpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
