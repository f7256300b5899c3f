/*
 * Exposes two TextViews from a ConstraintLayout item layout, R.layout.room_item_coin_meaning.
 * Either inflate overload ends in bind, which looks up meaning_tv and then num_coin_tv and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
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

public final class RoomItemCoinMeaningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView meaningTv;

  @NonNull
  public final TextView numCoinTv;

  /**
   * Both TextView parameters share one type, so swapping them in a call would still compile but
   * give each field the other view; bind passes them in field order.
   */
  public RoomItemCoinMeaningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView meaningTv, @NonNull TextView numCoinTv) {
    this.rootView = rootView;
    this.meaningTv = meaningTv;
    this.numCoinTv = numCoinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemCoinMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemCoinMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_coin_meaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated item root even when it was added to parent, so getRoot returns
    // the item view, not the parent.
    return bind(root);
  }

  @NonNull
  public static RoomItemCoinMeaningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meaning_tv;
      TextView meaningTv = ViewBindings.findChildViewById(rootView, id);
      if (meaningTv == null) {
        break missingId;
      }

      id = R.id.num_coin_tv;
      TextView numCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (numCoinTv == null) {
        break missingId;
      }

      return new RoomItemCoinMeaningBinding((ConstraintLayout) rootView, meaningTv, numCoinTv);
    }
    // getResourceName resolves id against the root's Resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
