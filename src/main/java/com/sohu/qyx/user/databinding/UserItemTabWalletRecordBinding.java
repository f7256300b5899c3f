/*
 * Binds the two text views of the wallet-record tab item layout to final fields. inflate builds
 * the layout detached and passes its root to bind, which looks up both IDs in order and throws a
 * NullPointerException naming the first one missing.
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

public final class UserItemTabWalletRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView seletcedTv;

  @NonNull
  public final TextView unSeletcedTv;

  /**
   * Stores the views unchecked; bind verifies both exist before calling this.
   */
  public UserItemTabWalletRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seletcedTv, @NonNull TextView unSeletcedTv) {
    this.rootView = rootView;
    this.seletcedTv = seletcedTv;
    this.unSeletcedTv = unSeletcedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemTabWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemTabWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the item root is returned; the parent, if any, only supplies layout
    // params. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.user_item_tab_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemTabWalletRecordBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    // Because id is set before each lookup, if seletced_tv is found but un_seletced_tv is not, the
    // message names un_seletced_tv.
    missingId: {
      id = R.id.seletced_tv;
      TextView seletcedTv = ViewBindings.findChildViewById(rootView, id);
      if (seletcedTv == null) {
        break missingId;
      }

      id = R.id.un_seletced_tv;
      TextView unSeletcedTv = ViewBindings.findChildViewById(rootView, id);
      if (unSeletcedTv == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // rather than the missing-view error.
      return new UserItemTabWalletRecordBinding((ConstraintLayout) rootView, seletcedTv,
          unSeletcedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
