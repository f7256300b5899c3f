/*
 * Binds the user_item_payment_to_pay layout, a LinearLayout root with an ImageView at check_iv and
 * a TextView at payment_name_tv. The inflate overloads both finish in bind. bind looks up the two
 * children in order and, once both are found, builds the immutable binding. If either is missing,
 * bind throws a NullPointerException naming the first one absent.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserItemPaymentToPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView paymentNameTv;

  public UserItemPaymentToPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull TextView paymentNameTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.paymentNameTv = paymentNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemPaymentToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemPaymentToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root bind needs.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_item_payment_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemPaymentToPayBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id first. A missing check_iv breaks before payment_name_tv is
    // searched, and the error names check_iv.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.payment_name_tv;
      TextView paymentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new UserItemPaymentToPayBinding((LinearLayout) rootView, checkIv, paymentNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
