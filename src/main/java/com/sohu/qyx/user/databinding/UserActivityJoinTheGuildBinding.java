/*
 * Binds the user_activity_join_the_guild layout. inflate creates the layout and calls bind, which
 * finds eight child views by id in a fixed order and passes them to the constructor. The
 * constructor keeps them in public final fields for the life of the binding. getRoot returns the
 * ConstraintLayout root, and bind throws, naming the first id it cannot find.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserActivityJoinTheGuildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final ImageView bgIconIv;

  /**
   * goToBtn, nextBtn and unableBtn are all typed Button. Only argument position in bind's
   * constructor call keeps them apart, so a swap would compile unnoticed.
   */
  @NonNull
  public final Button goToBtn;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView unAuthTv;

  @NonNull
  public final Button unableBtn;

  /**
   * The constructor only stores its arguments. It checks nothing, relying on bind to pass non-null
   * views.
   */
  public UserActivityJoinTheGuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authTv, @NonNull ImageView bgIconIv, @NonNull Button goToBtn,
      @NonNull ShadowConstraintLayout infoCl, @NonNull Button nextBtn, @NonNull TextView tipsTv,
      @NonNull TextView unAuthTv, @NonNull Button unableBtn) {
    this.rootView = rootView;
    this.authTv = authTv;
    this.bgIconIv = bgIconIv;
    this.goToBtn = goToBtn;
    this.infoCl = infoCl;
    this.nextBtn = nextBtn;
    this.tipsTv = tipsTv;
    this.unAuthTv = unAuthTv;
    this.unableBtn = unableBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityJoinTheGuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityJoinTheGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached so that inflate returns the layout root, which bind needs, while
    // parent still provides LayoutParams. Attaching happens on the next line, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_join_the_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityJoinTheGuildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // auth_tv is checked first. A root from the status layout, which has no auth_tv, fails on that
    // first lookup, and the message names auth_tv.
    missingId: {
      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.bg_icon_iv;
      ImageView bgIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIconIv == null) {
        break missingId;
      }

      id = R.id.go_to_btn;
      Button goToBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToBtn == null) {
        break missingId;
      }

      id = R.id.info_cl;
      // info_cl and tips_tv are ids shared with the auth layout. The search is confined to this
      // root's subtree, so views from another inflated layout are never picked up.
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.un_auth_tv;
      TextView unAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (unAuthTv == null) {
        break missingId;
      }

      id = R.id.unable_btn;
      Button unableBtn = ViewBindings.findChildViewById(rootView, id);
      if (unableBtn == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, so a root of another class passes
      // every lookup and then throws ClassCastException.
      return new UserActivityJoinTheGuildBinding((ConstraintLayout) rootView, authTv, bgIconIv,
          goToBtn, infoCl, nextBtn, tipsTv, unAuthTv, unableBtn);
    }
    // The id left by the failed lookup becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
