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

import top.defaults.view.DateTimePickerView;

public final class UserDialogSelectedDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final TextView contellationTv;

  @NonNull
  public final DateTimePickerView pickerView;

  @NonNull
  public final TextView titleTv;

  public UserDialogSelectedDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageTv,
      @NonNull TextView cancelBtn, @NonNull TextView commitBtn, @NonNull TextView contellationTv,
      @NonNull DateTimePickerView pickerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.cancelBtn = cancelBtn;
    this.commitBtn = commitBtn;
    this.contellationTv = contellationTv;
    this.pickerView = pickerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSelectedDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSelectedDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent below instead, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_selected_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSelectedDateBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order age_tv, cancel_btn, commit_btn, contellation_tv, pickerView,
    // title_tv; e.g. if pickerView is absent, the four earlier views are found, id is left at
    // pickerView, and the message names it.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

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

      id = R.id.contellation_tv;
      TextView contellationTv = ViewBindings.findChildViewById(rootView, id);
      if (contellationTv == null) {
        break missingId;
      }

      id = R.id.pickerView;
      // The typed lookup casts to DateTimePickerView, so another view type with this id throws
      // ClassCastException rather than breaking out.
      DateTimePickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to pass.
      return new UserDialogSelectedDateBinding((ConstraintLayout) rootView, ageTv, cancelBtn,
          commitBtn, contellationTv, pickerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
