/*
 * Binds the views of the recharge-center coin item layout to typed, final fields so callers avoid
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up eight child views by ID in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first ID it could not find. A binding only
 * holds the views it was built from; it keeps no other state.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserItemRechargeCenterCoinsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it, so this
   * is the view a caller adds to a container or hands to an adapter.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView beforeMoneyTv;

  @NonNull
  public final TextView beforeTipsTv;

  @NonNull
  public final ImageView coinIconIv;

  @NonNull
  public final LinearLayout coinNumLl;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView moneyTipsTv;

  @NonNull
  public final TextView moneyTv;

  /**
   * Stores the views without checking them; bind is the path that confirms every one exists before
   * calling this, so direct callers must supply real views themselves.
   */
  public UserItemRechargeCenterCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beforeMoneyTv, @NonNull TextView beforeTipsTv,
      @NonNull ImageView coinIconIv, @NonNull LinearLayout coinNumLl, @NonNull TextView coinNumTv,
      @NonNull ConstraintLayout itemCl, @NonNull TextView moneyTipsTv, @NonNull TextView moneyTv) {
    this.rootView = rootView;
    this.beforeMoneyTv = beforeMoneyTv;
    this.beforeTipsTv = beforeTipsTv;
    this.coinIconIv = coinIconIv;
    this.coinNumLl = coinNumLl;
    this.coinNumTv = coinNumTv;
    this.itemCl = itemCl;
    this.moneyTipsTv = moneyTipsTv;
    this.moneyTv = moneyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemRechargeCenterCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemRechargeCenterCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the call returns the item root rather than the parent; a given
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.user_item_recharge_center_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemRechargeCenterCoinsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. For
    // example, if before_money_tv and before_tips_tv are found but coin_icon_iv is not, the error
    // names coin_icon_iv and the five later IDs are never searched.
    missingId: {
      id = R.id.before_money_tv;
      TextView beforeMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeMoneyTv == null) {
        break missingId;
      }

      id = R.id.before_tips_tv;
      TextView beforeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeTipsTv == null) {
        break missingId;
      }

      id = R.id.coin_icon_iv;
      ImageView coinIconIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIconIv == null) {
        break missingId;
      }

      id = R.id.coin_num_ll;
      LinearLayout coinNumLl = ViewBindings.findChildViewById(rootView, id);
      if (coinNumLl == null) {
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

      id = R.id.money_tips_tv;
      TextView moneyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTipsTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new UserItemRechargeCenterCoinsBinding((ConstraintLayout) rootView, beforeMoneyTv,
          beforeTipsTv, coinIconIv, coinNumLl, coinNumTv, itemCl, moneyTipsTv, moneyTv);
    }
    // Converts the numeric ID left in id into its resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
