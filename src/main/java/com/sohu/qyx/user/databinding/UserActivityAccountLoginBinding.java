/*
 * Maps the user_activity_account_login layout onto typed fields for eleven child views: one
 * button, three BLEditText inputs, three image views and four text views. Every inflation goes
 * through bind, which resolves the ids in declaration order and builds the object only after all
 * eleven lookups return a view. A single absent view aborts the whole binding with a
 * NullPointerException carrying that view's resource name, so callers never receive a partly
 * filled binding. Field types must match the layout, since each lookup result is assigned straight
 * to its declared type.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.sohu.qyx.user.R;

public final class UserActivityAccountLoginBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final BLEditText etAccount;

  @NonNull
  public final BLEditText etPassword;

  @NonNull
  public final BLEditText etVerificationCode;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginLogo;

  /**
   * Bound as a TextView, so the iv_skip view in the layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivSkip;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvVerific;

  public UserActivityAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull BLEditText etAccount, @NonNull BLEditText etPassword,
      @NonNull BLEditText etVerificationCode, @NonNull ImageView ivAccountClear,
      @NonNull ImageView ivBack, @NonNull ImageView ivLoginLogo, @NonNull TextView ivSkip,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginError,
      @NonNull TextView tvVerific) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerificationCode = etVerificationCode;
    this.ivAccountClear = ivAccountClear;
    this.ivBack = ivBack;
    this.ivLoginLogo = ivLoginLogo;
    this.ivSkip = ivSkip;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginError = tvLoginError;
    this.tvVerific = tvVerific;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is used only for layout params, and
    // attachment happens below when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // btn_login is the first lookup, so its absence is reported even if later views are missing
      // too.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The generic lookup is cast to BLEditText at this assignment, so a view with this id of
      // another type throws ClassCastException here, not the missing-view exception.
      BLEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      BLEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      BLEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_account_clear;
      ImageView ivAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_skip;
      TextView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_error;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tv_verific;
      TextView tvVerific = ViewBindings.findChildViewById(rootView, id);
      if (tvVerific == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast still requires rootView to
      // be a ConstraintLayout.
      return new UserActivityAccountLoginBinding((ConstraintLayout) rootView, btnLogin, etAccount,
          etPassword, etVerificationCode, ivAccountClear, ivBack, ivLoginLogo, ivSkip,
          tvForgetPassword, tvLoginError, tvVerific);
    }
    // Example: with btn_login and et_account present but et_password absent, the block exits at
    // the third check, id holds R.id.et_password, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
