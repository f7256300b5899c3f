/*
 * Binds the room_layout_float_window layout: a FrameLayout root holding a close button, its
 * enclosing LinearLayout and a circular room cover. inflate produces the tree and delegates to
 * bind. bind requires all three children and throws with the missing id's name if any is absent.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomLayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton windowCloseButton;

  @NonNull
  public final LinearLayout windowCloseLayout;

  @NonNull
  public final CircleImageView roomCover;

  public RoomLayoutFloatWindowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton windowCloseButton,
      @NonNull LinearLayout windowCloseLayout, @NonNull CircleImageView roomCover) {
    this.rootView = rootView;
    this.windowCloseButton = windowCloseButton;
    this.windowCloseLayout = windowCloseLayout;
    this.roomCover = roomCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is added to only when attachToParent is true, and
    // must then be non-null.
    View root = inflater.inflate(R.layout.room_layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // The close button is checked before its LinearLayout and then the cover, and id tracks
    // whichever step fails. Example: a layout lacking btn_window_close_ll leaves id at
    // R.id.btn_window_close_ll when the block is exited.
    missingId: {
      id = R.id.btn_window_close;
      AppCompatImageButton windowCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseButton == null) {
        break missingId;
      }

      id = R.id.btn_window_close_ll;
      LinearLayout windowCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseLayout == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      CircleImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      // Reached only with all three views found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new RoomLayoutFloatWindowBinding((FrameLayout) rootView, windowCloseButton,
          windowCloseLayout, roomCover);
    }
    // The message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
