/*
 * Binds the user_activity_auth_success layout: a ConstraintLayout root holding a
 * ShadowConstraintLayout and an ImageView, both resolved by id. inflate creates the tree detached,
 * optionally attaches it, then calls bind; bind returns the binding only when both views are found
 * and otherwise throws a NullPointerException naming the first absent id.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserActivityAuthSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final ImageView successIv;

  public UserActivityAuthSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout infoCl, @NonNull ImageView successIv) {
    this.rootView = rootView;
    this.infoCl = infoCl;
    this.successIv = successIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since parent is only used by being
    // dereferenced there.
    View root = inflater.inflate(R.layout.user_activity_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAuthSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // info_cl is checked before success_iv, so it is the id reported when both are absent.
      id = R.id.info_cl;
      // Assigning to ShadowConstraintLayout casts the lookup result, so an info_cl view of another
      // type throws ClassCastException.
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      // Both views exist at this point; the remaining failure is a ClassCastException if rootView
      // is not a ConstraintLayout.
      return new UserActivityAuthSuccessBinding((ConstraintLayout) rootView, infoCl, successIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
