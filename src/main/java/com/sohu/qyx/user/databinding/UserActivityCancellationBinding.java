/*
 * Wraps the user_activity_cancellation layout in typed view references: two buttons, a checkbox, a
 * code input, two container layouts and three text views. bind resolves all nine ids in a fixed
 * order before constructing anything, so any returned binding has every field set; the first
 * missing id ends the lookup with a NullPointerException naming it. inflate only adds layout
 * creation and optional attachment in front of bind. tv_gain_code and tv_mobile are bound as
 * BLTextView, so the layout must declare them with that type or a subclass.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.sohu.qyx.user.R;

public final class UserActivityCancellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancellcationConfirm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbCancellcationContent;

  @NonNull
  public final BLEditText etMobileCode;

  @NonNull
  public final LinearLayout llCancellationContent;

  /**
   * Typed as ConstraintLayout, so the layout's ll_cancellation_verify view must be a
   * ConstraintLayout or subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llCancellationVerify;

  @NonNull
  public final TextView tvCancellcationContent;

  @NonNull
  public final BLTextView tvGainCode;

  @NonNull
  public final BLTextView tvMobile;

  public UserActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancellcationConfirm, @NonNull Button btnConfirm,
      @NonNull CheckBox cbCancellcationContent, @NonNull BLEditText etMobileCode,
      @NonNull LinearLayout llCancellationContent, @NonNull ConstraintLayout llCancellationVerify,
      @NonNull TextView tvCancellcationContent, @NonNull BLTextView tvGainCode,
      @NonNull BLTextView tvMobile) {
    this.rootView = rootView;
    this.btnCancellcationConfirm = btnCancellcationConfirm;
    this.btnConfirm = btnConfirm;
    this.cbCancellcationContent = cbCancellcationContent;
    this.etMobileCode = etMobileCode;
    this.llCancellationContent = llCancellationContent;
    this.llCancellationVerify = llCancellationVerify;
    this.tvCancellcationContent = tvCancellcationContent;
    this.tvGainCode = tvGainCode;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.user_activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCancellationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Lookups run in field order starting here, which decides which id the error names when more
      // than one view is absent.
      id = R.id.btn_cancellcation_confirm;
      Button btnCancellcationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCancellcationConfirm == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_cancellcation_content;
      CheckBox cbCancellcationContent = ViewBindings.findChildViewById(rootView, id);
      if (cbCancellcationContent == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      BLEditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.ll_cancellation_content;
      LinearLayout llCancellationContent = ViewBindings.findChildViewById(rootView, id);
      if (llCancellationContent == null) {
        break missingId;
      }

      id = R.id.ll_cancellation_verify;
      // The result is cast to ConstraintLayout at this assignment, so a view with this id of
      // another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout llCancellationVerify = ViewBindings.findChildViewById(rootView, id);
      if (llCancellationVerify == null) {
        break missingId;
      }

      id = R.id.tv_cancellcation_content;
      TextView tvCancellcationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellcationContent == null) {
        break missingId;
      }

      id = R.id.tv_gain_code;
      BLTextView tvGainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCode == null) {
        break missingId;
      }

      // tv_mobile is the last lookup, so it is only reported when all eight earlier views exist.
      id = R.id.tv_mobile;
      BLTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // All nine views were found by this point; only the root cast can still fail, with
      // ClassCastException.
      return new UserActivityCancellationBinding((ConstraintLayout) rootView,
          btnCancellcationConfirm, btnConfirm, cbCancellcationContent, etMobileCode,
          llCancellationContent, llCancellationVerify, tvCancellcationContent, tvGainCode,
          tvMobile);
    }
    // Example: a layout that lacks cb_cancellcation_content but has both buttons leaves id at
    // R.id.cb_cancellcation_content, and getResourceName turns it into its package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
