/*
 * Binds the room_test_activity layout: a LinearLayout root with two buttons. inflate builds the
 * tree and passes it to bind. bind looks up btn_100001 and then btn_100004, and returns a binding
 * only when both exist.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomTestActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names follow the layout ids btn_100001 and btn_100004 with the underscore removed.
   */
  @NonNull
  public final Button btn100001;

  @NonNull
  public final Button btn100004;

  public RoomTestActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btn100001,
      @NonNull Button btn100004) {
    this.rootView = rootView;
    this.btn100001 = btn100001;
    this.btn100004 = btn100004;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so this call
    // returns the new LinearLayout.
    View root = inflater.inflate(R.layout.room_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTestActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If btn_100001 is missing, the second lookup never runs and the message names btn_100001.
    missingId: {
      id = R.id.btn_100001;
      Button btn100001 = ViewBindings.findChildViewById(rootView, id);
      if (btn100001 == null) {
        break missingId;
      }

      id = R.id.btn_100004;
      Button btn100004 = ViewBindings.findChildViewById(rootView, id);
      if (btn100004 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RoomTestActivityBinding((LinearLayout) rootView, btn100001, btn100004);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
