/*
 * Binds the user_activity_login layout. inflate creates the layout and hands its root to bind.
 * bind finds seven child views, among them a CheckBox, image views and text views, and builds the
 * binding only if every one exists with the expected type. The views stay available through public
 * final fields, and getRoot returns the ConstraintLayout root.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The checked state lives in the CheckBox view itself, and the binding stores no copy of it.
   * Reads through this field always reflect the current state.
   */
  @NonNull
  public final CheckBox cbLoginAgree;

  @NonNull
  public final ImageView ivAccountLogin;

  @NonNull
  public final ImageView ivQqLogin;

  /**
   * This field is declared TextView, unlike the ImageView fields beside it. Callers must use it as
   * a TextView, and bind rejects an ImageView under iv_skip.
   */
  @NonNull
  public final TextView ivSkip;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final TextView tvLoginAgree;

  @NonNull
  public final TextView tvThirdLogin;

  /**
   * The constructor does no lookup or validation. Argument order must match bind's call, since
   * several parameters share a type.
   */
  public UserActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbLoginAgree, @NonNull ImageView ivAccountLogin,
      @NonNull ImageView ivQqLogin, @NonNull TextView ivSkip, @NonNull ImageView ivWechatLogin,
      @NonNull TextView tvLoginAgree, @NonNull TextView tvThirdLogin) {
    this.rootView = rootView;
    this.cbLoginAgree = cbLoginAgree;
    this.ivAccountLogin = ivAccountLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivSkip = ivSkip;
    this.ivWechatLogin = ivWechatLogin;
    this.tvLoginAgree = tvLoginAgree;
    this.tvThirdLogin = tvThirdLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached so the returned view is the layout root. Attaching with a null
    // parent would throw NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // cb_login_agree is checked first and tv_third_login last. If several ids are missing, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.cb_login_agree;
      CheckBox cbLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginAgree == null) {
        break missingId;
      }

      id = R.id.iv_account_login;
      ImageView ivAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_skip;
      // The lookup result is cast to TextView here. A view of an unrelated class under iv_skip
      // throws ClassCastException on this line instead of reaching the missing-id path.
      TextView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      id = R.id.tv_third_login;
      TextView tvThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. The root must be a ConstraintLayout or the
      // cast throws.
      return new UserActivityLoginBinding((ConstraintLayout) rootView, cbLoginAgree,
          ivAccountLogin, ivQqLogin, ivSkip, ivWechatLogin, tvLoginAgree, tvThirdLogin);
    }
    // The missing id is resolved to its resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
