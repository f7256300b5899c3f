/*
 * Binds a layout whose root view is itself a CircleImageView, so the binding holds only that root
 * and looks up no children. inflate inflates R.layout.room_item_audience and passes the result to
 * bind, which casts it.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemAudienceBinding implements ViewBinding {
  @NonNull
  public final CircleImageView rootView;

  public RoomItemAudienceBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemAudienceBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup that would otherwise fail first; a null
    // argument gives a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CircleImageView raises ClassCastException here.
    return new RoomItemAudienceBinding((CircleImageView) rootView);
  }
}
