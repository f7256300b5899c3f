/*
 * Binds the user_activity_account_binding layout to typed references for two text views under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which resolves both views
 * by id and returns an instance only when both exist; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserActivityAccountBindingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvMobile;

  public UserActivityAccountBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancellation, @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.tvCancellation = tvCancellation;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if attachToParent is set, added afterwards;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_account_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAccountBindingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // tv_cancellation is looked up first, so if both views are absent the error names it rather
      // than tv_mobile.
      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView must itself be a ConstraintLayout or
      // this cast throws.
      return new UserActivityAccountBindingBinding((ConstraintLayout) rootView, tvCancellation,
          tvMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
