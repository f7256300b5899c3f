/*
 * Holds typed references to the views of the user_activity_my_wallet_record layout: a
 * ConstraintLayout root with a ShadowConstraintLayout, a RecyclerView, an AutoHeightViewPager from
 * this module's view package, a second ConstraintLayout and a TextView. inflate creates the tree
 * and passes the root to bind, which finds the five children in order and throws on the first one
 * missing.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;
import com.sohu.qyx.user.ui.view.AutoHeightViewPager;

public final class UserActivityMyWalletRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  /**
   * Field names do not match their ids: recyclerView is looked up under mRecyclerView and
   * viewPager under mViewPager, so renaming a field leaves the lookup unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoHeightViewPager viewPager;

  @NonNull
  public final ConstraintLayout monthLl;

  @NonNull
  public final TextView monthTv;

  public UserActivityMyWalletRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout infoCl, @NonNull RecyclerView recyclerView,
      @NonNull AutoHeightViewPager viewPager, @NonNull ConstraintLayout monthLl,
      @NonNull TextView monthTv) {
    this.rootView = rootView;
    this.infoCl = infoCl;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.monthLl = monthLl;
    this.monthTv = monthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching, if requested, goes through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_my_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyWalletRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.info_cl;
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Typed as AutoHeightViewPager, so the layout must use that class under mViewPager; any
      // other pager class there fails this assignment with ClassCastException.
      id = R.id.mViewPager;
      AutoHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.month_ll;
      ConstraintLayout monthLl = ViewBindings.findChildViewById(rootView, id);
      if (monthLl == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      return new UserActivityMyWalletRecordBinding((ConstraintLayout) rootView, infoCl, recyclerView,
          viewPager, monthLl, monthTv);
    }
    // For example, if month_ll is found but month_tv is not, id is R.id.month_tv, and the thrown
    // message names it in the form package:id/month_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
