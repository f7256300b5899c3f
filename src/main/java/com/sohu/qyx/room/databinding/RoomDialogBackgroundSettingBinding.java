/*
 * Turns room_dialog_background_setting, rooted at a ConstraintLayout, into a holder for a
 * background RecyclerView plus cancel and save TextViews. Every path goes through bind, which
 * finds the three children by id. It returns the holder only when all three exist and otherwise
 * throws naming the first absent one.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogBackgroundSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listBackground;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  public RoomDialogBackgroundSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listBackground, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.listBackground = listBackground;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it comes back itself. Any attaching is done by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.room_dialog_background_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogBackgroundSettingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as list_background, tv_cancel, tv_save. A break leaves id on the failing lookup,
    // which the code after this block turns into a readable name.
    missingId: {
      id = R.id.list_background;
      RecyclerView listBackground = ViewBindings.findChildViewById(rootView, id);
      if (listBackground == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root, and another root type throws ClassCastException.
      return new RoomDialogBackgroundSettingBinding((ConstraintLayout) rootView, listBackground,
          tvCancel, tvSave);
    }
    // Example: if list_background and tv_cancel resolve but tv_save does not, id equals
    // R.id.tv_save and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
