/*
 * Binds the views of the room_layout_window layout, which has a FrameLayout root holding a close
 * button and a circular cover image. Callers either inflate the layout, which always goes on to
 * bind, or pass an existing root straight to bind. Both paths end in one of two ways: a binding
 * whose three fields are set, or an exception naming the first view that is missing.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomLayoutWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnWindowClose;

  @NonNull
  public final CircleImageView ivRoomCover;

  public RoomLayoutWindowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnWindowClose, @NonNull CircleImageView ivRoomCover) {
    this.rootView = rootView;
    this.btnWindowClose = btnWindowClose;
    this.ivRoomCover = ivRoomCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the new root. Attaching is done by
    // hand below so that this call returns the new root and not the parent.
    View root = inflater.inflate(R.layout.room_layout_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on the first null, so only the first missing view in
    // this order is reported. Reaching the return means both views were found.
    missingId: {
      id = R.id.btn_window_close;
      AppCompatImageButton btnWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowClose == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      CircleImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RoomLayoutWindowBinding((FrameLayout) rootView, btnWindowClose, ivRoomCover);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
