/*
 * Holds the auth_tv text and the close_iv image of the main_dialog_certification_tips layout, with
 * its ConstraintLayout root. inflate inflates the layout, attaching it to a parent only on
 * request, and passes the root to bind. bind looks up both IDs and throws, naming the first that
 * is absent.
 */
package com.sohu.qyx.main.databinding;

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

import com.sohu.qyx.main.R;

/**
 * Binding for main_dialog_certification_tips; every view is required.
 */
public final class MainDialogCertificationTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final ImageView closeIv;

  private MainDialogCertificationTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authTv,
      @NonNull ImageView closeIv) {
    this.rootView = rootView;
    this.authTv = authTv;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCertificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCertificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach false lets the parent shape the root's layout params
    // without adding the root twice.
    View root = inflater.inflate(R.layout.main_dialog_certification_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCertificationTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched, which the throw
    // below turns into a readable name.
    missingId: {
      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new MainDialogCertificationTipsBinding((ConstraintLayout) rootView, authTv, closeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
