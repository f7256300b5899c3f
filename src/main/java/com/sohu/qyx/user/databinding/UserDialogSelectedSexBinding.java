/*
 * Binds the views of the user_dialog_selected_sex layout: cancel and commit buttons, plus male and
 * female buttons, each with its own LinearLayout. Both inflate overloads read the layout and pass
 * its root to bind. bind finds each child by id before it builds the instance.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserDialogSelectedSexBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts to this type, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final TextView femaleBtn;

  @NonNull
  public final LinearLayout femaleLl;

  @NonNull
  public final TextView maleBtn;

  @NonNull
  public final LinearLayout maleLl;

  public UserDialogSelectedSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView commitBtn, @NonNull TextView femaleBtn,
      @NonNull LinearLayout femaleLl, @NonNull TextView maleBtn, @NonNull LinearLayout maleLl) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commitBtn = commitBtn;
    this.femaleBtn = femaleBtn;
    this.femaleLl = femaleLl;
    this.maleBtn = maleBtn;
    this.maleLl = maleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSelectedSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSelectedSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.user_dialog_selected_sex, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSelectedSexBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // Lookups run in a fixed order and stop at the first miss; if cancel_btn exists but
      // commit_btn does not, id holds R.id.commit_btn at the break.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.female_btn;
      TextView femaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (femaleBtn == null) {
        break missingId;
      }

      id = R.id.female_ll;
      LinearLayout femaleLl = ViewBindings.findChildViewById(rootView, id);
      if (femaleLl == null) {
        break missingId;
      }

      id = R.id.male_btn;
      TextView maleBtn = ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.male_ll;
      LinearLayout maleLl = ViewBindings.findChildViewById(rootView, id);
      if (maleLl == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even though
      // every child was found.
      return new UserDialogSelectedSexBinding((ConstraintLayout) rootView, cancelBtn, commitBtn,
          femaleBtn, femaleLl, maleBtn, maleLl);
    }
    // getResourceName returns the full package:type/entry form, so the example above reports a
    // name ending in id/commit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
