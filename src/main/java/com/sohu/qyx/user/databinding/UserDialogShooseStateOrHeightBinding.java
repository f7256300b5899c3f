/*
 * Binds the views of the user_dialog_shoose_state_or_height layout: cancel and commit buttons, a
 * title TextView and a PickerView from top.defaults.view. inflate reads the layout and bind
 * resolves the four children by id, so a binding is only built when all of them are present.
 */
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

import top.defaults.view.PickerView;

public final class UserDialogShooseStateOrHeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView commitBtn;

  /**
   * The view with id pickerView must be a PickerView; a view of another class fails with
   * ClassCastException when bind assigns it, rather than being reported as missing.
   */
  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView titleTv;

  public UserDialogShooseStateOrHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView commitBtn, @NonNull PickerView pickerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commitBtn = commitBtn;
    this.pickerView = pickerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogShooseStateOrHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and never attaches, which leaves
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogShooseStateOrHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; attaching is done below instead, and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.user_dialog_shoose_state_or_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogShooseStateOrHeightBinding bind(@NonNull View rootView) {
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

      id = R.id.pickerView;
      PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // If title_tv is the only missing child, the three earlier lookups succeed and the exception
      // names title_tv.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new UserDialogShooseStateOrHeightBinding((ConstraintLayout) rootView, cancelBtn,
          commitBtn, pickerView, titleTv);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
