/*
 * Turns the teenagers reminder dialog layout into a typed holder of its button and setting text.
 * inflate loads the layout, adds it to a parent only when asked, and passes the root to bind. bind
 * finds both children by id and builds the holder, or throws naming the missing one.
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

import com.sohu.qyx.user.R;

public final class UserDialogTeenagersRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button knowBtn;

  @NonNull
  public final TextView settingTv;

  public UserDialogTeenagersRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button knowBtn, @NonNull TextView settingTv) {
    this.rootView = rootView;
    this.knowBtn = knowBtn;
    this.settingTv = settingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogTeenagersRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogTeenagersRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the attach step is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.user_dialog_teenagers_remind, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogTeenagersRemindBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on failure it names the view that was absent.
    int id;
    missingId: {
      id = R.id.know_btn;
      Button knowBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowBtn == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new UserDialogTeenagersRemindBinding((ConstraintLayout) rootView, knowBtn, settingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
