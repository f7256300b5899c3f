/*
 * Maps the room_dialog_recharge_coins layout onto typed final fields, with a LinearLayout as the
 * root. inflate creates the view tree and passes its root to bind, which resolves seven child ids
 * in a fixed order. The holder is built only once every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogRechargeCoinsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moneyNumTv;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  public RoomDialogRechargeCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinNumTv, @NonNull View emptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView moneyNumTv, @NonNull Button paymentBtn, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.moneyNumTv = moneyNumTv;
    this.paymentBtn = paymentBtn;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching happens only through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_recharge_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogRechargeCoinsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // A null lookup breaks out here, leaving id at the lookup that failed so the code after the
    // block can name it.
    missingId: {
      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The lookup id is mRecyclerView, so the layout must keep that exact id for this lookup to
      // succeed.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.money_num_tv;
      TextView moneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumTv == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      Button paymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException for any other root type.
      return new RoomDialogRechargeCoinsBinding((LinearLayout) rootView, coinNumTv, emptyView,
          recyclerView, moneyNumTv, paymentBtn, tipsTv, titleTv);
    }
    // Because lookups stop at the first failure, a layout missing both tips_tv and title_tv
    // reports only id/tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
