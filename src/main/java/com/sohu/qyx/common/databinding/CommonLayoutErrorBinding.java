/*
 * Wraps the common_layout_error layout, a LinearLayout with a message TextView, a retry Button and
 * an ImageView, in a binding whose fields give direct access to those views. Inflation and binding
 * run in sequence: inflate builds the tree, optionally adds it to a parent, then bind resolves the
 * three child ids.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final Button errorRetry;

  @NonNull
  public final ImageView icError;

  private CommonLayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull Button errorRetry, @NonNull ImageView icError) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.errorRetry = errorRetry;
    this.icError = icError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params without adding
    // it, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.common_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order error_msg, error_retry, ic_error and stop at the first miss, and the
   * thrown NullPointerException carries that view's resource name from getResourceName. The root
   * must be a LinearLayout, or the cast on success throws ClassCastException.
   */
  @NonNull
  public static CommonLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_retry;
      Button errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.ic_error;
      ImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      return new CommonLayoutErrorBinding((LinearLayout) rootView, errorMsg, errorRetry, icError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
