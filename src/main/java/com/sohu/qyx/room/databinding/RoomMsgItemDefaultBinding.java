/*
 * Binds the room_msg_item_default layout, whose whole tree is a single BLTextView. bind does no
 * child lookup. Instead the root itself is cast and stored twice, so rootView and textView are
 * always the same object.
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

public final class RoomMsgItemDefaultBinding implements ViewBinding {
  @NonNull
  public final BLTextView rootView;

  @NonNull
  public final BLTextView textView;

  public RoomMsgItemDefaultBinding(@NonNull BLTextView rootView, @NonNull BLTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMsgItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMsgItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the text view itself rather than the parent.
    View root = inflater.inflate(R.layout.room_msg_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMsgItemDefaultBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message when null is passed despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    BLTextView textView = (BLTextView) rootView;

    return new RoomMsgItemDefaultBinding((BLTextView) rootView, textView);
  }
}
