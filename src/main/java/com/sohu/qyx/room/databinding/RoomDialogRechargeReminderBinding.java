/*
 * Maps the room_dialog_recharge_reminder layout onto typed fields: two buttons and a content text
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which looks up
 * the three ids in order and either builds the holder or throws for the first id it cannot find.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogRechargeReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView contentTv;

  public RoomDialogRechargeReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button commitBtn, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commitBtn = commitBtn;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogRechargeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogRechargeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView below does the attaching, so a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.room_dialog_recharge_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogRechargeReminderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and keeping id at the
    // failed lookup.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new RoomDialogRechargeReminderBinding((LinearLayout) rootView, cancelBtn, commitBtn,
          contentTv);
    }
    // With cancel_btn present and commit_btn missing, the message ends in id/commit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
