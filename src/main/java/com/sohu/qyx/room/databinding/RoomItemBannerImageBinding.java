/*
 * Binds a layout with a single ImageView inside a ConstraintLayout root, loaded from
 * R.layout.room_item_banner_image. inflate creates the views and delegates to bind, which finds
 * item_banner_image under the root and throws if it is absent. Otherwise it returns a binding
 * whose getRoot is the ConstraintLayout.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomItemBannerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBannerImage;

  public RoomItemBannerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBannerImage) {
    this.rootView = rootView;
    this.itemBannerImage = itemBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemBannerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_banner_image;
      // A null result means no view with this id was found under rootView, and control jumps to
      // the throw below.
      ImageView itemBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerImage == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new RoomItemBannerImageBinding((ConstraintLayout) rootView, itemBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
