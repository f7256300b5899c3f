/*
 * Binds the common_toast_layout layout, a LinearLayout root with a single TextView, tv_qf_toast.
 * inflate builds the tree and calls bind, which returns the binding or throws when that one id is
 * missing.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQfToast;

  private CommonToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQfToast) {
    this.rootView = rootView;
    this.tvQfToast = tvQfToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root gets no parent layout
    // params and stays detached.
    View root = inflater.inflate(R.layout.common_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, any failure names tv_qf_toast. The name comes from getResourceName on
      // rootView's resources.
      id = R.id.tv_qf_toast;
      TextView tvQfToast = ViewBindings.findChildViewById(rootView, id);
      if (tvQfToast == null) {
        break missingId;
      }

      return new CommonToastLayoutBinding((LinearLayout) rootView, tvQfToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
