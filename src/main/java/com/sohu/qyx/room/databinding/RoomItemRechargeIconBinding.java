/*
 * Binds a recharge option row made of a coin icon, a coin count label, an inner ConstraintLayout
 * and a second label, all under a ConstraintLayout root. inflate creates the layout and then calls
 * bind. bind looks up the four children by ID in order and throws a NullPointerException naming
 * the first missing ID, so only complete bindings are returned.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomItemRechargeIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView montyTv;

  public RoomItemRechargeIconBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView coinIv, @NonNull TextView coinNumTv, @NonNull ConstraintLayout itemCl,
      @NonNull TextView montyTv) {
    this.rootLayout = rootLayout;
    this.coinIv = coinIv;
    this.coinNumTv = coinNumTv;
    this.itemCl = itemCl;
    this.montyTv = montyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemRechargeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemRechargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root even when a parent supplies
    // layout parameters. Attaching is done separately and only on request.
    View root = inflater.inflate(R.layout.room_item_recharge_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemRechargeIconBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the exception after the block names the exact
    // missing view. For example, if item_cl is absent, coinIv and coinNumTv are found and the
    // message names item_cl.
    missingId: {
      id = R.id.coin_iv;
      ImageView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.item_cl;
      ConstraintLayout itemCl = ViewBindings.findChildViewById(rootView, id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.monty_tv;
      TextView montyTv = ViewBindings.findChildViewById(rootView, id);
      if (montyTv == null) {
        break missingId;
      }

      // The root cast runs last, once all four children exist. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RoomItemRechargeIconBinding((ConstraintLayout) rootView, coinIv, coinNumTv,
          itemCl, montyTv);
    }
    // This line runs only after a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
