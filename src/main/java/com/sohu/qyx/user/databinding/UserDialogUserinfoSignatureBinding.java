/*
 * Binds the views of the user_dialog_userinfo_signature layout: an EditText, a tips TextView, and
 * cancel and commit buttons. Instances come from bind, either directly or through inflate, and
 * bind checks that each of the four children exists before it calls the constructor.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserDialogUserinfoSignatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText signEt;

  @NonNull
  public final TextView tipsTv;

  /**
   * The constructor only assigns; it does no lookup or null check, so views from different trees
   * passed here go unnoticed.
   */
  public UserDialogUserinfoSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView commitBtn, @NonNull EditText signEt,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commitBtn = commitBtn;
    this.signEt = signEt;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogUserinfoSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there are no layout params from a parent and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogUserinfoSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_userinfo_signature, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogUserinfoSignatureBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.sign_et;
      // The findChildViewById result is cast to the declared type, so a sign_et view that is not
      // an EditText fails here with ClassCastException instead of being reported as missing.
      EditText signEt = ViewBindings.findChildViewById(rootView, id);
      if (signEt == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new UserDialogUserinfoSignatureBinding((ConstraintLayout) rootView, cancelBtn,
          commitBtn, signEt, tipsTv);
    }
    // Only the first absent id is named; for example, if both sign_et and tips_tv are missing,
    // sign_et is reported, since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
