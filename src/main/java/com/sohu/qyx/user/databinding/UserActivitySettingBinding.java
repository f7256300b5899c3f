/*
 * Holds typed references to the views of the user_activity_setting layout: a ConstraintLayout root
 * and nine children, four of them RelativeLayouts, along with an ImageView, two TextViews, a
 * ShadowConstraintLayout and a Button. inflate builds the tree and hands the root to bind. bind
 * resolves the children in order and throws, naming the first one absent, so any binding it
 * returns has every field filled.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout authRl;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final RelativeLayout bindRl;

  @NonNull
  public final TextView cacheTv;

  @NonNull
  public final RelativeLayout clearRl;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  /**
   * Filled from the view with id logut_btn; the field name and the id spelling differ, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final RelativeLayout teenagersRl;

  public UserActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull RelativeLayout authRl, @NonNull TextView authTv, @NonNull RelativeLayout bindRl,
      @NonNull TextView cacheTv, @NonNull RelativeLayout clearRl,
      @NonNull ShadowConstraintLayout infoCl, @NonNull Button logoutBtn,
      @NonNull RelativeLayout teenagersRl) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.authRl = authRl;
    this.authTv = authTv;
    this.bindRl = bindRl;
    this.cacheTv = cacheTv;
    this.clearRl = clearRl;
    this.infoCl = infoCl;
    this.logoutBtn = logoutBtn;
    this.teenagersRl = teenagersRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below attaches
    // the root once and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.auth_rl;
      RelativeLayout authRl = ViewBindings.findChildViewById(rootView, id);
      if (authRl == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.bind_rl;
      RelativeLayout bindRl = ViewBindings.findChildViewById(rootView, id);
      if (bindRl == null) {
        break missingId;
      }

      id = R.id.cache_tv;
      TextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      id = R.id.clear_rl;
      RelativeLayout clearRl = ViewBindings.findChildViewById(rootView, id);
      if (clearRl == null) {
        break missingId;
      }

      // info_cl is shared with the wallet bindings; because lookups are scoped to rootView, only
      // the view inside this layout is found.
      id = R.id.info_cl;
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.logut_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.teenagers_rl;
      RelativeLayout teenagersRl = ViewBindings.findChildViewById(rootView, id);
      if (teenagersRl == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; otherwise ClassCastException is thrown after
      // all nine lookups pass.
      return new UserActivitySettingBinding((ConstraintLayout) rootView, arrowIv, authRl, authTv,
          bindRl, cacheTv, clearRl, infoCl, logoutBtn, teenagersRl);
    }
    // For example, if arrow_iv through info_cl are all found but logut_btn is not, id is
    // R.id.logut_btn, and the message names package:id/logut_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
