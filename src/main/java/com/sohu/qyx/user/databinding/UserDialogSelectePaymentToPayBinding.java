package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserDialogSelectePaymentToPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Button payCommitBtn;

  public UserDialogSelectePaymentToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull Button payCommitBtn) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.payCommitBtn = payCommitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSelectePaymentToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSelectePaymentToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens below, and attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.user_dialog_selecte_payment_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSelectePaymentToPayBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked first, so if both children are missing the message names
    // mRecyclerView, not pay_commit_btn.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.pay_commit_btn;
      Button payCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (payCommitBtn == null) {
        break missingId;
      }

      return new UserDialogSelectePaymentToPayBinding((ConstraintLayout) rootView, mRecyclerView,
          payCommitBtn);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
