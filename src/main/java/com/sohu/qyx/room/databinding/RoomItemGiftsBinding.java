/*
 * Holds typed references to the views of the gift item layout so callers can use them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods, which
 * passes the new root to bind, or hand an already inflated root straight to bind. bind looks up
 * each required child by ID in a fixed order. It stops with a NullPointerException naming the
 * first ID it cannot find, so any instance that is returned has every field set.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

/**
 * All fields are final and are assigned only by the constructor, so an instance keeps pointing at
 * the same views for its whole life.
 */
public final class RoomItemGiftsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final ImageView giftIconIv;

  @NonNull
  public final RelativeLayout giftItemRl;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final ImageView giftsIv;

  public RoomItemGiftsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bgView,
      @NonNull TextView coinTv, @NonNull ImageView giftIconIv, @NonNull RelativeLayout giftItemRl,
      @NonNull TextView giftNameTv, @NonNull ImageView giftsIv) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.coinTv = coinTv;
    this.giftIconIv = giftIconIv;
    this.giftItemRl = giftItemRl;
    this.giftNameTv = giftNameTv;
    this.giftsIv = giftsIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters while the
    // returned view stays the layout root instead of the parent. The root is then added by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.room_item_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGiftsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, if gift_icon_iv is absent, bgView and coinTv are found, the block exits
    // at the third check, and the exception names gift_icon_iv.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.gift_icon_iv;
      ImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = R.id.gift_item_rl;
      RelativeLayout giftItemRl = ViewBindings.findChildViewById(rootView, id);
      if (giftItemRl == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gifts_iv;
      ImageView giftsIv = ViewBindings.findChildViewById(rootView, id);
      if (giftsIv == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new RoomItemGiftsBinding((ConstraintLayout) rootView, bgView, coinTv, giftIconIv,
          giftItemRl, giftNameTv, giftsIv);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message reads
    // as text instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
