/*
 * Binds the payment type row, which shows an icon and a name label on a ConstraintLayout root.
 * inflate creates the layout and passes it to bind, which finds the icon and then the label by ID.
 * If either is absent, bind throws a NullPointerException naming that ID, so the binding is built
 * only when both exist.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView paymentIconIv;

  @NonNull
  public final TextView paymentNameTv;

  public RoomItemPaymentTypeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView paymentIconIv, @NonNull TextView paymentNameTv) {
    this.rootLayout = rootLayout;
    this.paymentIconIv = paymentIconIv;
    this.paymentNameTv = paymentNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row as the returned view. It is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.room_item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, id ends as payment_icon_iv if the icon is missing and as payment_name_tv
    // if only the label is missing. The exception reports whichever one stopped the block.
    missingId: {
      id = R.id.payment_icon_iv;
      ImageView paymentIconIv = ViewBindings.findChildViewById(rootView, id);
      if (paymentIconIv == null) {
        break missingId;
      }

      id = R.id.payment_name_tv;
      TextView paymentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after both children are found. A root of another type
      // throws ClassCastException.
      return new RoomItemPaymentTypeBinding((ConstraintLayout) rootView, paymentIconIv,
          paymentNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
