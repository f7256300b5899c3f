/*
 * Exposes the two children of the common_layout_list_empty layout, an ImageView and a TextView
 * under a ConstraintLayout root, as final fields. Callers either inflate the layout, which then
 * calls bind, or call bind on an already inflated root, and both paths throw if either child id is
 * absent.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonLayoutListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView tvTips;

  private CommonLayoutListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the method keeps working with the
    // inflated root. With it true, parent must not be null.
    View root = inflater.inflate(R.layout.common_layout_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A miss on empty_iv breaks out before tv_tips is tried, leaving id at empty_iv for the error
    // message.
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast only runs once both children are found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id message.
      return new CommonLayoutListEmptyBinding((ConstraintLayout) rootView, emptyIv, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
