/*
 * Binds the user_activity_join_the_guild_status layout. It follows the same inflate-then-bind path
 * as the other bindings: bind requires five child views, checked in a fixed order, and builds the
 * binding only when all are present. The two panels and their texts are exposed as public final
 * fields, and getRoot exposes the ConstraintLayout root.
 */
package com.sohu.qyx.user.databinding;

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

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserActivityJoinTheGuildStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIconIv;

  /**
   * certifiedCl and statusIngCl share the ShadowConstraintLayout type. The compiler cannot catch
   * them being swapped in the constructor call, so only their position keeps them apart.
   */
  @NonNull
  public final ShadowConstraintLayout certifiedCl;

  @NonNull
  public final TextView guildNameTv;

  @NonNull
  public final ShadowConstraintLayout statusIngCl;

  @NonNull
  public final TextView tipsTv;

  /**
   * The constructor stores the views as given, with no checks. bind is the path that guarantees
   * they are non-null.
   */
  public UserActivityJoinTheGuildStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIconIv, @NonNull ShadowConstraintLayout certifiedCl,
      @NonNull TextView guildNameTv, @NonNull ShadowConstraintLayout statusIngCl,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.bgIconIv = bgIconIv;
    this.certifiedCl = certifiedCl;
    this.guildNameTv = guildNameTv;
    this.statusIngCl = statusIngCl;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityJoinTheGuildStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityJoinTheGuildStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the new root rather than the parent. addView
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.user_activity_join_the_guild_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityJoinTheGuildStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // bg_icon_iv is looked up first. If both bg_icon_iv and tips_tv are missing, only bg_icon_iv
    // is named in the exception.
    missingId: {
      id = R.id.bg_icon_iv;
      ImageView bgIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIconIv == null) {
        break missingId;
      }

      id = R.id.certified_cl;
      ShadowConstraintLayout certifiedCl = ViewBindings.findChildViewById(rootView, id);
      if (certifiedCl == null) {
        break missingId;
      }

      id = R.id.guild_name_tv;
      TextView guildNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildNameTv == null) {
        break missingId;
      }

      id = R.id.status_ing_cl;
      ShadowConstraintLayout statusIngCl = ViewBindings.findChildViewById(rootView, id);
      if (statusIngCl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      // tips_tv, guild_name_tv and bg_icon_iv are ids shared with other bindings here. Each lookup
      // only sees views under this rootView.
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The ConstraintLayout cast is the last
      // check that can still fail.
      return new UserActivityJoinTheGuildStatusBinding((ConstraintLayout) rootView, bgIconIv,
          certifiedCl, guildNameTv, statusIngCl, tipsTv);
    }
    // The numeric id from the failed lookup is turned into a resource name, so the exception shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
