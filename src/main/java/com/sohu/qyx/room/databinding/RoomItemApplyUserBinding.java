/*
 * Wraps one inflated row layout whose root is a ConstraintLayout and exposes six of its child
 * views as public final fields: a Button, a CircleImageView, an SVGAImageView and three text
 * views. Either inflate overload inflates R.layout.room_item_apply_user and hands the root to
 * bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * each child by id in a fixed order and builds the instance only when all six are present, so a
 * binding it returns never has a null field.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class RoomItemApplyUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final SVGAImageView ivUserFrame;

  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserRank;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that ensures each
   * argument was found under the same root.
   */
  public RoomItemApplyUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInvite,
      @NonNull CircleImageView ivUserAvatar, @NonNull SVGAImageView ivUserFrame,
      @NonNull AppCompatTextView tvUserAge, @NonNull TextView tvUserNickname,
      @NonNull TextView tvUserRank) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserFrame = ivUserFrame;
    this.tvUserAge = tvUserAge;
    this.tvUserNickname = tvUserNickname;
    this.tvUserRank = tvUserRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemApplyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere and gets no LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemApplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a non-null parent only supplies LayoutParams here, and attaching is done below so
    // bind always receives the item root.
    View root = inflater.inflate(R.layout.room_item_apply_user, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemApplyUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so a break out of this block leaves
    // id naming the first view that was not found; if btn_invite exists but iv_user_avatar does
    // not, id holds R.id.iv_user_avatar when control reaches the throw.
    missingId: {
      id = R.id.btn_invite;
      // findChildViewById searches below rootView and yields null when no view carries this id.
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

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
      AppCompatTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_rank;
      TextView tvUserRank = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRank == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed; a root of another
      // class fails here with ClassCastException.
      return new RoomItemApplyUserBinding((ConstraintLayout) rootView, btnInvite, ivUserAvatar,
          ivUserFrame, tvUserAge, tvUserNickname, tvUserRank);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
