/*
 * Wraps the custom coin input dialog layout. inflate builds the view tree and passes its root to
 * bind, which finds the input field and the commit button by id and returns a binding that holds
 * them. If either view is absent, bind throws a NullPointerException naming the first missing id,
 * so a layout change that drops one shows up as soon as the binding is made.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

/**
 * Binding for room_dailog_custom_input_coin; every view is required.
 */
public final class RoomDailogCustomInputCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final Button commitBtn;

  private RoomDailogCustomInputCoinBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEt,
      @NonNull Button commitBtn) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.commitBtn = commitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDailogCustomInputCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDailogCustomInputCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root takes its layout params from parent but is added
    // only on request; attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.room_dailog_custom_input_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDailogCustomInputCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the error below names
    // the first view that is missing.
    missingId: {
      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      return new RoomDailogCustomInputCoinBinding((LinearLayout) rootView, inputEt, commitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
