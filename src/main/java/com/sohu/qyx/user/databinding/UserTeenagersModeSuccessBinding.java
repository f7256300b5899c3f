/*
 * Binds the teenagers-mode success layout's three child views to final fields. inflate builds the
 * layout and passes its root to bind, which checks info_cl, service_tips_tv and top_tv in that
 * order and throws a NullPointerException naming the first missing one. The binding only holds
 * these view references.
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

public final class UserTeenagersModeSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout infoCl;

  @NonNull
  public final TextView serviceTipsTv;

  @NonNull
  public final TextView topTv;

  /**
   * Assigns the views unchecked; bind confirms each is present first.
   */
  public UserTeenagersModeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoCl, @NonNull TextView serviceTipsTv, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.infoCl = infoCl;
    this.serviceTipsTv = serviceTipsTv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTeenagersModeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTeenagersModeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the success root is returned; a given parent only supplies
    // layout params. attachToParent true requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.user_teenagers_mode_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTeenagersModeSuccessBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // id is set before each lookup, so a layout with info_cl but no service_tips_tv reports
    // service_tips_tv, and top_tv is not searched.
    missingId: {
      id = R.id.info_cl;
      ConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.service_tips_tv;
      TextView serviceTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTipsTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // Casting needs a ConstraintLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new UserTeenagersModeSuccessBinding((ConstraintLayout) rootView, infoCl,
          serviceTipsTv, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
