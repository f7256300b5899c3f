/*
 * Binds the four views of the quick-login layout to final fields. Either inflate overload builds
 * the layout and passes its root to bind, which looks up btn_quick_login, iv_login_logo,
 * tv_login_mobile and tv_login_other in that order. If any is absent it throws a
 * NullPointerException naming the first missing one; otherwise it returns a binding wrapping the
 * root.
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

import com.sohu.qyx.user.R;

public final class UserLayoutQuickLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnQuickLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final TextView tvLoginMobile;

  @NonNull
  public final TextView tvLoginOther;

  /**
   * Stores the views unchecked; bind checks all four exist before calling this.
   */
  public UserLayoutQuickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnQuickLogin, @NonNull ImageView ivLoginLogo,
      @NonNull TextView tvLoginMobile, @NonNull TextView tvLoginOther) {
    this.rootView = rootView;
    this.btnQuickLogin = btnQuickLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.tvLoginMobile = tvLoginMobile;
    this.tvLoginOther = tvLoginOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; the parent only supplies layout params.
    // When attachToParent is true the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.user_layout_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutQuickLoginBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // Because id is updated before each lookup, a layout with btn_quick_login and iv_login_logo
    // but no tv_login_mobile reports tv_login_mobile, and tv_login_other is not searched.
    missingId: {
      id = R.id.btn_quick_login;
      Button btnQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_mobile;
      TextView tvLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMobile == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      TextView tvLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOther == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new UserLayoutQuickLoginBinding((ConstraintLayout) rootView, btnQuickLogin, ivLoginLogo,
          tvLoginMobile, tvLoginOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
