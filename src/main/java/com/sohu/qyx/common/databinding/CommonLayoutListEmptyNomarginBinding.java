/*
 * Binds the common_layout_list_empty_nomargin layout with the same child ids, empty_iv and
 * tv_tips, and the same ConstraintLayout root as the list-empty binding, differing only in the
 * layout resource inflated. inflate produces the tree and hands it to bind, which resolves both
 * ids or throws.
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

public final class CommonLayoutListEmptyNomarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView tvTips;

  private CommonLayoutListEmptyNomarginBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonLayoutListEmptyNomarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutListEmptyNomarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the ids match those of the list-empty binding, a view tree from either layout passes
    // these lookups, though the root must still be a ConstraintLayout.
    View root = inflater.inflate(R.layout.common_layout_list_empty_nomargin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutListEmptyNomarginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order and stop at the first null, so the exception reports the
    // earliest missing id rather than all of them.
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

      return new CommonLayoutListEmptyNomarginBinding((ConstraintLayout) rootView, emptyIv, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
