/*
 * Binds the three text views of the wallet-record list item layout to final fields. Either inflate
 * overload inflates the layout and passes its root to bind, which checks time_tv, tips_tv and
 * total_count_tv in that order and throws a NullPointerException naming the first one absent.
 * Nothing is held beyond the views themselves.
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

public final class UserItemWalletRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Assigns the views without checks; bind confirms each is present first.
   */
  public UserItemWalletRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeTv, @NonNull TextView tipsTv, @NonNull TextView totalCountTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.tipsTv = tipsTv;
    this.totalCountTv = totalCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemWalletRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemWalletRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the item root; a given parent only supplies
    // layout params. attachToParent true requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.user_item_wallet_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemWalletRecordListBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // id tracks the ID being tried, so a layout with time_tv but no tips_tv reports tips_tv, and
    // total_count_tv is never looked up.
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; otherwise a ClassCastException is thrown here.
      return new UserItemWalletRecordListBinding((ConstraintLayout) rootView, timeTv, tipsTv,
          totalCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
