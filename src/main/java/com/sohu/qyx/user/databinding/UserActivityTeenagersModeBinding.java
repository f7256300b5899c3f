/*
 * Holds typed references to the views of the user_activity_teenagers_mode layout: a
 * ConstraintLayout root with a Button, four TextViews, a ShadowConstraintLayout and a
 * VerificationCodeEditText. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each of the seven child ids under that root and calls the constructor only when
 * all of them are found. If any is absent, it throws a NullPointerException naming the first
 * missing id.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;
import com.sohu.qyx.user.ui.view.VerificationCodeEditText;

/**
 * Every field is final and set only by the constructor, so a binding keeps pointing at one
 * inflated view tree for its whole lifetime.
 */
public final class UserActivityTeenagersModeBinding implements ViewBinding {
  /**
   * The same view object bind received, held as ConstraintLayout so getRoot can return that type
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final TextView serviceTipsTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final VerificationCodeEditText verificationCodeEt;

  public UserActivityTeenagersModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commitBtn, @NonNull TextView errorTv,
      @NonNull ShadowConstraintLayout infoCl, @NonNull TextView serviceTipsTv,
      @NonNull TextView tipsTv, @NonNull TextView topTv,
      @NonNull VerificationCodeEditText verificationCodeEt) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.errorTv = errorTv;
    this.infoCl = infoCl;
    this.serviceTipsTv = serviceTipsTv;
    this.tipsTv = tipsTv;
    this.topTv = topTv;
    this.verificationCodeEt = verificationCodeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTeenagersModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTeenagersModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_activity_teenagers_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTeenagersModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out of
    // this labeled block, id still names the missing view. The label and the String below can both
    // be called missingId because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.info_cl;
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.service_tips_tv;
      TextView serviceTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTipsTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.verification_code_et;
      VerificationCodeEditText verificationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new UserActivityTeenagersModeBinding((ConstraintLayout) rootView, commitBtn, errorTv,
          infoCl, serviceTipsTv, tipsTv, topTv, verificationCodeEt);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name. For example, if only info_cl is absent, commit_btn and error_tv pass, id
    // holds R.id.info_cl, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
