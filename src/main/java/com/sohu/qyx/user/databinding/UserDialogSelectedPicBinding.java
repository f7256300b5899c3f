package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserDialogSelectedPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView takePhotoTv;

  public UserDialogSelectedPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumTv, @NonNull TextView cancelBtn, @NonNull TextView takePhotoTv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cancelBtn = cancelBtn;
    this.takePhotoTv = takePhotoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSelectedPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSelectedPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; with attachToParent true the root is added below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.user_dialog_selected_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSelectedPicBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as album_tv, cancel_btn, take_photo_tv; with only take_photo_tv
    // missing, the first two succeed and the message names take_photo_tv.
    missingId: {
      id = R.id.album_tv;
      TextView albumTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      return new UserDialogSelectedPicBinding((ConstraintLayout) rootView, albumTv, cancelBtn,
          takePhotoTv);
    }
    // Resolves the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
