/*
 * Ties the user_acitvity_auth layout to typed references for its nine named child views plus the
 * root. Callers either inflate the layout, which builds the view tree and then hands it to bind,
 * or call bind on a tree they already hold. bind looks up every view by id in a fixed order and
 * fails on the first one that is absent, so a constructed instance holds no null views. The fields
 * are final and set once in the constructor, so an instance stays tied to that one tree.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserAcitvityAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText cardnumEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView getcodeTv;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText photoEt;

  @NonNull
  public final LinearLayout photoLl;

  @NonNull
  public final TextView serviceTipsTv;

  public UserAcitvityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull EditText cardnumEt,
      @NonNull EditText codeEt, @NonNull Button commitBtn, @NonNull TextView getcodeTv,
      @NonNull ShadowConstraintLayout infoCl, @NonNull EditText nameEt,
      @NonNull EditText photoEt, @NonNull LinearLayout photoLl, @NonNull TextView serviceTipsTv) {
    this.rootView = rootView;
    this.cardnumEt = cardnumEt;
    this.codeEt = codeEt;
    this.commitBtn = commitBtn;
    this.getcodeTv = getcodeTv;
    this.infoCl = infoCl;
    this.nameEt = nameEt;
    this.photoEt = photoEt;
    this.photoLl = photoLl;
    this.serviceTipsTv = serviceTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAcitvityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAcitvityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps inflation and attachment separate
    // while the parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null, because the call below dereferences it.
    View root = inflater.inflate(R.layout.user_acitvity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAcitvityAuthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing only the first of them in
      // this sequence, such as cardnum_et, is named in the error.
      id = R.id.cardnum_et;
      // The generic lookup is cast to EditText at this assignment, so a view with this id of
      // another type throws ClassCastException here instead of the missing-view error.
      EditText cardnumEt = ViewBindings.findChildViewById(rootView, id);
      if (cardnumEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.getcode_tv;
      TextView getcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getcodeTv == null) {
        break missingId;
      }

      id = R.id.info_cl;
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.photo_et;
      EditText photoEt = ViewBindings.findChildViewById(rootView, id);
      if (photoEt == null) {
        break missingId;
      }

      id = R.id.photo_ll;
      LinearLayout photoLl = ViewBindings.findChildViewById(rootView, id);
      if (photoLl == null) {
        break missingId;
      }

      id = R.id.service_tips_tv;
      TextView serviceTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTipsTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout, even when all nine children were found.
      return new UserAcitvityAuthBinding((ConstraintLayout) rootView, cardnumEt, codeEt, commitBtn,
          getcodeTv, infoCl, nameEt, photoEt, photoLl, serviceTipsTv);
    }
    // Example: if cardnum_et is found but code_et is not, id still holds R.id.code_et, and the
    // message ends with that resource's full name in package:id/code_et form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
