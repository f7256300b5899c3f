/*
 * Wraps the room_layout_notice_pop layout, whose whole tree is a single BLTextView with no
 * children to look up. inflate builds it and passes it to bind, which only checks for null and
 * casts.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.sohu.qyx.room.R;

import java.util.Objects;

public final class RoomLayoutNoticePopBinding implements ViewBinding {
  @NonNull
  public final BLTextView rootView;

  public RoomLayoutNoticePopBinding(@NonNull BLTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The add happens when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.room_layout_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutNoticePopBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException with the message "rootView". Any root that is
    // not a BLTextView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new RoomLayoutNoticePopBinding((BLTextView) rootView);
  }
}
