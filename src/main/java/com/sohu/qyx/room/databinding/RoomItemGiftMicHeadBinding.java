/*
 * Wraps a ConstraintLayout item layout, R.layout.room_item_gift_mic_head, exposing a
 * CircleImageView, two TextViews and a plain View. inflate creates the views and passes the root
 * to bind, which requires all four children and throws naming the first missing id. Field names do
 * not all match their ids: avatar is found under R.id.mCircleImageView.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemGiftMicHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView roleSelTv;

  @NonNull
  public final TextView roleUnselTv;

  /**
   * Typed as plain View, so bind accepts whatever view class has the selected_view_bg id without a
   * cast failure.
   */
  @NonNull
  public final View selectedViewBg;

  public RoomItemGiftMicHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView roleSelTv,
      @NonNull TextView roleUnselTv, @NonNull View selectedViewBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.roleSelTv = roleSelTv;
    this.roleUnselTv = roleUnselTv;
    this.selectedViewBg = selectedViewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemGiftMicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGiftMicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_gift_mic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGiftMicHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id differs from the field it fills, so renaming the id in the layout means changing
      // this line, while callers keep using avatar.
      id = R.id.mCircleImageView;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.role_sel_tv;
      // roleSelTv and roleUnselTv are separate views with separate ids, and each must be present.
      TextView roleSelTv = ViewBindings.findChildViewById(rootView, id);
      if (roleSelTv == null) {
        break missingId;
      }

      id = R.id.role_unsel_tv;
      TextView roleUnselTv = ViewBindings.findChildViewById(rootView, id);
      if (roleUnselTv == null) {
        break missingId;
      }

      id = R.id.selected_view_bg;
      View selectedViewBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedViewBg == null) {
        break missingId;
      }

      // The root is cast only after all four children were found.
      return new RoomItemGiftMicHeadBinding((ConstraintLayout) rootView, avatar, roleSelTv,
          roleUnselTv, selectedViewBg);
    }
    // Reached only after a break, with id naming the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
