package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

import top.defaults.view.DivisionPickerView;

public final class UserDialogSelectedAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final DivisionPickerView cityPickerView;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final TextView titleTv;

  public UserDialogSelectedAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull DivisionPickerView cityPickerView,
      @NonNull TextView commitBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cityPickerView = cityPickerView;
    this.commitBtn = commitBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSelectedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSelectedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done by hand below, where
    // a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.user_dialog_selected_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSelectedAreaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order cancel_btn, cityPickerView, commit_btn, title_tv; the first null
    // jumps past the return with id still set to that view.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The generic lookup is assigned to a DivisionPickerView, so a different view type under
      // this id throws ClassCastException instead of reaching the null check.
      id = R.id.cityPickerView;
      DivisionPickerView cityPickerView = ViewBindings.findChildViewById(rootView, id);
      if (cityPickerView == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new UserDialogSelectedAreaBinding((ConstraintLayout) rootView, cancelBtn,
          cityPickerView, commitBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
