/*
 * Binds the views of the room_dialog_selected_payment_mode layout to typed final fields, so
 * callers reach them without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds the
 * instance only when all seven are found. A missing child stops the lookup and raises a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogSelectedPaymentModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final View lineView;

  /**
   * Found under the id mRecyclerView, not an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moneyTipsTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView titleTv;

  public RoomDialogSelectedPaymentModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView coinNumTv, @NonNull View lineView,
      @NonNull RecyclerView recyclerView, @NonNull TextView moneyTipsTv, @NonNull TextView moneyTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.coinNumTv = coinNumTv;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.moneyTipsTv = moneyTipsTv;
    this.moneyTv = moneyTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogSelectedPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogSelectedPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens in the next step. A true attachToParent therefore needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.room_dialog_selected_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogSelectedPaymentModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Ids are checked in field order. If close_iv is present and coin_num_tv is absent, id still
      // holds R.id.coin_num_tv when the break happens, and that is the name reported.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new RoomDialogSelectedPaymentModeBinding((ConstraintLayout) rootView, closeIv,
          coinNumTv, lineView, recyclerView, moneyTipsTv, moneyTv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
