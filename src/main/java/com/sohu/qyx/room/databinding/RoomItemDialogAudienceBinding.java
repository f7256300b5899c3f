/*
 * Holds five child views of a ConstraintLayout item layout, R.layout.room_item_dialog_audience: a
 * CircleImageView, an SVGAImageView and three text views, two of them AppCompatTextView. Callers
 * get an instance either through inflate, which inflates the layout and calls bind, or through
 * bind on a view they already have. bind fetches each child by id in field order and either
 * returns a binding with all five set or throws naming the first missing id, so it never returns a
 * partly filled binding.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemDialogAudienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final SVGAImageView ivUserFrame;

  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final AppCompatTextView tvUserMedal;

  @NonNull
  public final TextView tvUserNickname;

  public RoomItemDialogAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserAvatar, @NonNull SVGAImageView ivUserFrame,
      @NonNull AppCompatTextView tvUserAge, @NonNull AppCompatTextView tvUserMedal,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserFrame = ivUserFrame;
    this.tvUserAge = tvUserAge;
    this.tvUserMedal = tvUserMedal;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemDialogAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemDialogAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to create LayoutParams that match the
    // parent's type.
    View root = inflater.inflate(R.layout.room_item_dialog_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemDialogAudienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, which is what the message after the
      // block reports.
      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_frame;
      SVGAImageView ivUserFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFrame == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      // findChildViewById returns a generic type, so the cast to AppCompatTextView happens at this
      // assignment; a view of an unrelated class under tv_user_age raises ClassCastException
      // instead of the missing-view exception.
      AppCompatTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_medal;
      AppCompatTextView tvUserMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMedal == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // Argument order follows the constructor; tvUserAge and tvUserMedal share a type, so
      // swapping them would still compile.
      return new RoomItemDialogAudienceBinding((ConstraintLayout) rootView, ivUserAvatar,
          ivUserFrame, tvUserAge, tvUserMedal, tvUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
