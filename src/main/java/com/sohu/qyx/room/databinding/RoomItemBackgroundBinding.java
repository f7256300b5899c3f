/*
 * Holds the views of one item layout: a RoundedImageView and an ImageView inside a
 * ConstraintLayout root. Both inflate overloads inflate R.layout.room_item_background and funnel
 * into bind, which resolves the two children by id, in order, before building the binding. The
 * constructor performs no lookups itself, so bind is the way to get an instance whose fields come
 * from one real layout.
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

import com.sohu.qyx.common.ui.view.RoundedImageView;
import com.sohu.qyx.room.R;

public final class RoomItemBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivSelected;

  public RoomItemBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBackground, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so the returned View is always the layout
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.room_item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing;
    // with iv_background present and iv_selected absent, the exception reports iv_selected.
    missingId: {
      id = R.id.iv_background;
      RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      return new RoomItemBackgroundBinding((ConstraintLayout) rootView, ivBackground,
          ivSelected);
    }
    // Reached only by breaking out of the labeled block, because the successful path returns
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
