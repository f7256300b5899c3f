/*
 * Wraps a layout whose root is a single TextView, so there are no child lookups. bind only checks
 * for null and casts the root. The getRoot result and the textView field are the same object,
 * which lets callers use either one.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.room.R;

public final class RoomItemMenuMoreBinding implements ViewBinding {
  @NonNull
  public final TextView rootTextView;

  @NonNull
  public final TextView textView;

  public RoomItemMenuMoreBinding(@NonNull TextView rootTextView, @NonNull TextView textView) {
    this.rootTextView = rootTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }

  @NonNull
  public static RoomItemMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the TextView gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemMenuMoreBinding bind(@NonNull View rootView) {
    // This check throws with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. Both constructor arguments
    // come from this one cast view.
    TextView textView = (TextView) rootView;

    return new RoomItemMenuMoreBinding((TextView) rootView, textView);
  }
}
