/*
 * Holds typed references to the views of the user_activity_my_backpack layout, a RelativeLayout
 * root and eleven named children, so callers need no id lookups of their own. Both inflate methods
 * end in bind, and a root inflated elsewhere can be passed to bind directly. bind resolves the
 * children in a fixed order and returns a binding only once every lookup has found its view;
 * otherwise it throws with the first missing id. The public final fields are set once, by the
 * constructor.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserActivityMyBackpackBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout, and what getRoot returns; callers add
   * this view to a window or parent, not any of the child fields.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final TextView dressupTv;

  @NonNull
  public final RelativeLayout headViewRl;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView propTv;

  @NonNull
  public final ImageView rightBtnIv;

  @NonNull
  public final TextView rightBtnTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout typeMenuLl;

  /**
   * Stores the views as given and checks nothing; only bind ensures each one was actually found
   * under rootView.
   */
  public UserActivityMyBackpackBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTv,
      @NonNull ImageView closeIv, @NonNull FrameLayout containerFl, @NonNull TextView dressupTv,
      @NonNull RelativeLayout headViewRl, @NonNull TextView moreTv, @NonNull TextView propTv,
      @NonNull ImageView rightBtnIv, @NonNull TextView rightBtnTv, @NonNull TextView titleTv,
      @NonNull LinearLayout typeMenuLl) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.closeIv = closeIv;
    this.containerFl = containerFl;
    this.dressupTv = dressupTv;
    this.headViewRl = headViewRl;
    this.moreTv = moreTv;
    this.propTv = propTv;
    this.rightBtnIv = rightBtnIv;
    this.rightBtnTv = rightBtnTv;
    this.titleTv = titleTv;
    this.typeMenuLl = typeMenuLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and the caller must
    // place getRoot() into the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent, when present, still supplies the root's layout
    // parameters, while any attaching happens once, below, through addView. If attachToParent is
    // true and parent is null, the addView call on null throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_my_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception comes after the root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static UserActivityMyBackpackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming that view.
    // findChildViewById looks among the descendants of rootView, and a null return means no view
    // with that id exists there.
    missingId: {
      id = R.id.all_tv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.dressup_tv;
      TextView dressupTv = ViewBindings.findChildViewById(rootView, id);
      if (dressupTv == null) {
        break missingId;
      }

      id = R.id.head_view_rl;
      RelativeLayout headViewRl = ViewBindings.findChildViewById(rootView, id);
      if (headViewRl == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.prop_tv;
      TextView propTv = ViewBindings.findChildViewById(rootView, id);
      if (propTv == null) {
        break missingId;
      }

      id = R.id.right_btn_iv;
      ImageView rightBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnIv == null) {
        break missingId;
      }

      id = R.id.right_btn_tv;
      TextView rightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_menu_ll;
      LinearLayout typeMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (typeMenuLl == null) {
        break missingId;
      }

      // Requires rootView itself to be a RelativeLayout; any other type throws ClassCastException
      // here, after all eleven lookups have succeeded.
      return new UserActivityMyBackpackBinding((RelativeLayout) rootView, allTv, closeIv,
          containerFl, dressupTv, headViewRl, moreTv, propTv, rightBtnIv, rightBtnTv, titleTv,
          typeMenuLl);
    }
    // Reached only by a break. For example, if all_tv is found but close_iv is not, id holds
    // R.id.close_iv, and getResourceName gives a name of the form package:id/close_iv for the
    // message; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
