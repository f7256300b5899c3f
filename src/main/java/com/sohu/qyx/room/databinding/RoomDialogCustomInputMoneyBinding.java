/*
 * Turns room_dialog_custom_input_money, rooted at a ConstraintLayout, into a holder for six
 * children: four TextViews, an EditText and the LinearLayout around it. The inflate overloads
 * produce the tree, and bind checks each id in sequence. bind constructs the holder only when all
 * six were found, which keeps every field non-null. Otherwise it throws naming the first child it
 * could not find.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogCustomInputMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView tipsTv;

  public RoomDialogCustomInputMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView coinNumTv, @NonNull TextView commitBtn,
      @NonNull EditText inputEt, @NonNull LinearLayout inputLl, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.coinNumTv = coinNumTv;
    this.commitBtn = commitBtn;
    this.inputEt = inputEt;
    this.inputLl = inputLl;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogCustomInputMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogCustomInputMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which is what bind casts. Attaching is left to
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_custom_input_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogCustomInputMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: cancel_btn, coin_num_tv, commit_btn, input_et, input_ll, tips_tv. id is
    // updated before each lookup so a break leaves it on the failing one.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new RoomDialogCustomInputMoneyBinding((ConstraintLayout) rootView, cancelBtn,
          coinNumTv, commitBtn, inputEt, inputLl, tipsTv);
    }
    // Example: if the first four children resolve but input_ll is missing, id holds R.id.input_ll.
    // The message ends with its resource name, and tips_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
