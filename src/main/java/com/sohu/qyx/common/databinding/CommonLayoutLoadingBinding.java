/*
 * Binds the common_layout_loading layout, whose root is itself a ProgressBar, with no child
 * lookups. bind only casts the given view, so rootView and tvLoadingLayout refer to the same
 * object, and getRoot returns that same view.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.common.R;

public final class CommonLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar tvLoadingLayout;

  private CommonLayoutLoadingBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar tvLoadingLayout) {
    this.rootView = rootView;
    this.tvLoadingLayout = tvLoadingLayout;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLoadingBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView.
    // A non-null view that is not a ProgressBar fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar tvLoadingLayout = (ProgressBar) rootView;

    return new CommonLayoutLoadingBinding((ProgressBar) rootView, tvLoadingLayout);
  }
}
