/*
 * Binds the views of R.layout.room_item_gift_animation, whose root is a ConstraintLayout holding a
 * Barrier, a nested ConstraintLayout, an ImageView, a CircleImageView and four TextViews. inflate
 * creates the hierarchy and forwards the root to bind, which resolves the children by id in a
 * fixed order. If any is missing, bind throws a NullPointerException naming the first one. The
 * root is stored twice, as rootView and as rootLayout, and both refer to the same object.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemGiftAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view; it is looked up like any other child and must exist
   * for bind to succeed.
   */
  @NonNull
  public final Barrier br;

  @NonNull
  public final TextView giftAmountTv;

  @NonNull
  public final CircleImageView giftAvatarCiv;

  @NonNull
  public final ConstraintLayout giftItemCl;

  @NonNull
  public final ImageView ivGiftImg;

  /**
   * Same object as rootView, set in bind from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sendNameTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView toUserNameTv;

  /**
   * Three parameters are ConstraintLayout and four are TextView, so a call that swaps arguments of
   * the same type still compiles but puts views in the wrong fields.
   */
  public RoomItemGiftAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier br,
      @NonNull TextView giftAmountTv, @NonNull CircleImageView giftAvatarCiv,
      @NonNull ConstraintLayout giftItemCl, @NonNull ImageView ivGiftImg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sendNameTv,
      @NonNull TextView tipsTv, @NonNull TextView toUserNameTv) {
    this.rootView = rootView;
    this.br = br;
    this.giftAmountTv = giftAmountTv;
    this.giftAvatarCiv = giftAvatarCiv;
    this.giftItemCl = giftItemCl;
    this.ivGiftImg = ivGiftImg;
    this.rootLayout = rootLayout;
    this.sendNameTv = sendNameTv;
    this.tipsTv = tipsTv;
    this.toUserNameTv = toUserNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_gift_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGiftAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.br;
      Barrier br = ViewBindings.findChildViewById(rootView, id);
      if (br == null) {
        break missingId;
      }

      id = R.id.gift_amount_tv;
      TextView giftAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (giftAmountTv == null) {
        break missingId;
      }

      id = R.id.gift_avatar_civ;
      CircleImageView giftAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (giftAvatarCiv == null) {
        break missingId;
      }

      id = R.id.gift_item_cl;
      ConstraintLayout giftItemCl = ViewBindings.findChildViewById(rootView, id);
      if (giftItemCl == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      ImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      // No lookup here: the root itself supplies rootLayout, and id is left unchanged. The cast
      // runs before send_name_tv is checked, so a root of another class fails with
      // ClassCastException here even when later children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.send_name_tv;
      TextView sendNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sendNameTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.to_user_name_tv;
      TextView toUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (toUserNameTv == null) {
        break missingId;
      }

      // rootView is cast again; it is the same reference already held in rootLayout.
      return new RoomItemGiftAnimationBinding((ConstraintLayout) rootView, br, giftAmountTv,
          giftAvatarCiv, giftItemCl, ivGiftImg, rootLayout, sendNameTv, tipsTv, toUserNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
