/*
 * Holds six child views of the main_dailog_daily_sign_in layout beside its ConstraintLayout root.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each ID
 * inside the root in turn and builds the instance only when all six are found. Otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

/**
 * Binding for main_dailog_daily_sign_in; every view is required.
 */
public final class MainDailogDailySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Button receiveBtn;

  @NonNull
  public final ImageView successIconIv;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView successTipsTv;

  private MainDailogDailySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn,
      @NonNull RecyclerView mRecyclerView,
      @NonNull Button receiveBtn,
      @NonNull ImageView successIconIv,
      @NonNull ImageView successIv,
      @NonNull TextView successTipsTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.mRecyclerView = mRecyclerView;
    this.receiveBtn = receiveBtn;
    this.successIconIv = successIconIv;
    this.successIv = successIv;
    this.successTipsTv = successTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static MainDailogDailySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDailogDailySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // so bind always receives the layout's own root. With attachToParent true, a null parent
    // throws.
    View root = inflater.inflate(R.layout.main_dailog_daily_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDailogDailySignInBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that after a break it names the view that failed. The order
    // is close_btn, mRecyclerView, receive_btn, success_icon_iv, success_iv, success_tips_tv.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.receive_btn;
      Button receiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveBtn == null) {
        break missingId;
      }

      id = R.id.success_icon_iv;
      ImageView successIconIv = ViewBindings.findChildViewById(rootView, id);
      if (successIconIv == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.success_tips_tv;
      TextView successTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (successTipsTv == null) {
        break missingId;
      }

      // The root is cast unchecked: a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new MainDailogDailySignInBinding((ConstraintLayout) rootView, closeBtn, mRecyclerView, receiveBtn, successIconIv, successIv, successTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
