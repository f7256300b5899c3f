/*
 * Binds the nine views of the mobile-number login layout to final fields, including edit and text
 * views from the com.noober.background library. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each ID in a fixed order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing ID. The
 * binding keeps no state beyond these view references.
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
import com.noober.background.view.BLTextView;
import com.sohu.qyx.user.R;

public final class UserLayoutMobileLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnMobileLogin;

  /**
   * Declared as BLEditText, so the lookup in bind is cast to that type; a plain EditText under
   * et_mobile would fail with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final BLEditText etMobile;

  @NonNull
  public final BLEditText etMobileCode;

  @NonNull
  public final BLEditText etVerificationCode;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivMobileClear;

  /**
   * Typed as BLTextView rather than TextView, so the view at tv_gain_code must be that subclass
   * for bind to succeed.
   */
  @NonNull
  public final BLTextView tvGainCode;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvVerific;

  /**
   * Assigns the views unchecked; bind proves all nine exist before calling this.
   */
  public UserLayoutMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMobileLogin, @NonNull BLEditText etMobile, @NonNull BLEditText etMobileCode,
      @NonNull BLEditText etVerificationCode, @NonNull ImageView ivLoginLogo,
      @NonNull ImageView ivMobileClear, @NonNull BLTextView tvGainCode,
      @NonNull TextView tvLoginError, @NonNull TextView tvVerific) {
    this.rootView = rootView;
    this.btnMobileLogin = btnMobileLogin;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.etVerificationCode = etVerificationCode;
    this.ivLoginLogo = ivLoginLogo;
    this.ivMobileClear = ivMobileClear;
    this.tvGainCode = tvGainCode;
    this.tvLoginError = tvLoginError;
    this.tvVerific = tvVerific;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the login root is returned rather than the parent; the parent, if
    // given, only supplies layout params. attachToParent true requires a non-null parent since
    // addView is called on it.
    View root = inflater.inflate(R.layout.user_layout_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutMobileLoginBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // Lookups run in field order and id is set before each one. For example, if btn_mobile_login
    // through iv_mobile_clear are found but tv_gain_code is not, the error names tv_gain_code and
    // the last two IDs are never searched.
    missingId: {
      id = R.id.btn_mobile_login;
      Button btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      BLEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      BLEditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      BLEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_mobile_clear;
      ImageView ivMobileClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileClear == null) {
        break missingId;
      }

      id = R.id.tv_gain_code;
      BLTextView tvGainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCode == null) {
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

      // The root must be a ConstraintLayout for this cast; another root type throws
      // ClassCastException.
      return new UserLayoutMobileLoginBinding((ConstraintLayout) rootView, btnMobileLogin, etMobile,
          etMobileCode, etVerificationCode, ivLoginLogo, ivMobileClear, tvGainCode, tvLoginError,
          tvVerific);
    }
    // Reached only through a break; the numeric ID left in id becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
