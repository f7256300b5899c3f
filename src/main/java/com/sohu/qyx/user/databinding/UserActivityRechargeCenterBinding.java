/*
 * Holds typed references to the views of the user_activity_recharge_center layout: a
 * ConstraintLayout root and eight children, among them an EditText, a CheckBox, a Button and a
 * RecyclerView. The inflate methods build the tree and pass its root to bind. bind looks up each
 * child in a fixed order and returns a binding only when all are found; otherwise it throws with
 * the first missing id.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserActivityRechargeCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView consumeAgreementTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Bound from id mRecyclerView, the same id the wallet record binding uses; each bind call
   * searches only under the root it is given, so the two never pick up each other's view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moneyToCoinTv;

  @NonNull
  public final CheckBox payAgreecCb;

  @NonNull
  public final TextView tipsTv;

  public UserActivityRechargeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinNumTv, @NonNull Button commitBtn,
      @NonNull TextView consumeAgreementTv, @NonNull EditText inputEt,
      @NonNull RecyclerView recyclerView, @NonNull TextView moneyToCoinTv,
      @NonNull CheckBox payAgreecCb, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
    this.commitBtn = commitBtn;
    this.consumeAgreementTv = consumeAgreementTv;
    this.inputEt = inputEt;
    this.recyclerView = recyclerView;
    this.moneyToCoinTv = moneyToCoinTv;
    this.payAgreecCb = payAgreecCb;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must set it as content or add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when non-null, only shapes the root's layout parameters; the attach, if any, is
    // the addView below.
    View root = inflater.inflate(R.layout.user_activity_recharge_center, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRechargeCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id ahead of each lookup means that on a break it still names the view that came back
    // null.
    missingId: {
      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.consume_agreement_tv;
      TextView consumeAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (consumeAgreementTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      // The result must be an EditText; a different view class under input_et throws
      // ClassCastException at this assignment instead of breaking out.
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.money_to_coin_tv;
      TextView moneyToCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyToCoinTv == null) {
        break missingId;
      }

      id = R.id.pay_agreec_cb;
      CheckBox payAgreecCb = ViewBindings.findChildViewById(rootView, id);
      if (payAgreecCb == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast needs the root handed to bind to be a ConstraintLayout.
      return new UserActivityRechargeCenterBinding((ConstraintLayout) rootView, coinNumTv,
          commitBtn, consumeAgreementTv, inputEt, recyclerView, moneyToCoinTv, payAgreecCb,
          tipsTv);
    }
    // Example: if coin_num_tv, commit_btn and consume_agreement_tv are found but input_et is not,
    // id is R.id.input_et, and the message names package:id/input_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
