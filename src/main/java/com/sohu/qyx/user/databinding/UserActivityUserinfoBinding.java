/*
 * Binds the user_activity_userinfo layout to a ConstraintLayout root and 42 typed child fields.
 * These are 20 TextViews, 13 RelativeLayouts, 4 ImageViews, 2 ProgressBars, 2
 * ShadowConstraintLayouts and 1 CircleImageView. Both inflate overloads produce the view tree and
 * delegate to bind, which looks up every id and builds the binding only when all are present. One
 * absent view makes bind throw a NullPointerException naming that id, so the layout must contain
 * every id this class looks up, with a compatible view type.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All 43 fields are public and final and assigned once by the constructor; nothing in this class
 * changes them afterwards, so they stay tied to one inflated tree.
 */
public final class UserActivityUserinfoBinding implements ViewBinding {
  /**
   * The same view object passed to bind, stored as ConstraintLayout so getRoot can return that
   * type directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountInfoTv;

  @NonNull
  public final RelativeLayout areaRl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final RelativeLayout authRl;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final TextView avatarStatusTv;

  @NonNull
  public final RelativeLayout birthdayRl;

  @NonNull
  public final TextView birthdayTv;

  /**
   * The charm and fortune sections have the same shape: a RelativeLayout, a TextView, two
   * ImageViews, a ProgressBar and a tips TextView. Code written for one can mirror the other by
   * swapping the field prefix.
   */
  @NonNull
  public final ImageView charmLevelBtn;

  @NonNull
  public final ImageView charmLevelNextBtn;

  @NonNull
  public final ProgressBar charmLevelPb;

  @NonNull
  public final RelativeLayout charmLevelRl;

  @NonNull
  public final TextView charmLevelTv;

  @NonNull
  public final TextView curCharmTipsTv;

  @NonNull
  public final TextView curFortuneTipsTv;

  @NonNull
  public final RelativeLayout emotionalStateRl;

  /**
   * fortuneLevelBtn and fortuneLevelNextBtn, like the charm pair, are ImageView rather than
   * Button. Callers work with them through ImageView and View methods.
   */
  @NonNull
  public final ImageView fortuneLevelBtn;

  @NonNull
  public final ImageView fortuneLevelNextBtn;

  @NonNull
  public final ProgressBar fortuneLevelPb;

  @NonNull
  public final RelativeLayout fortuneLevelRl;

  @NonNull
  public final TextView fortuneLevelTv;

  /**
   * headIv is the only CircleImageView field. bind assigns the found view to this type, so the
   * view with id head_iv must be a CircleImageView or a subclass.
   */
  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final TextView headTipsTv;

  @NonNull
  public final RelativeLayout heightRl;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final RelativeLayout idRl;

  @NonNull
  public final TextView idTv;

  /**
   * infoCl and makeFriendsCl use ShadowConstraintLayout from the common ui view package.
   */
  @NonNull
  public final ShadowConstraintLayout infoCl;

  /**
   * infoLl is declared, looked up and passed to the constructor as a TextView, so only TextView
   * and View methods apply to it.
   */
  @NonNull
  public final TextView infoLl;

  @NonNull
  public final ShadowConstraintLayout makeFriendsCl;

  @NonNull
  public final TextView makeFriendsTv;

  @NonNull
  public final RelativeLayout nicknameRl;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final TextView photoTv;

  @NonNull
  public final RelativeLayout sexRl;

  @NonNull
  public final TextView sexTipsTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final RelativeLayout signRl;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView stateTv;

  /**
   * Arguments are positional, and many share a type, for example 20 TextViews. Swapping two of the
   * same type would still compile but wire the wrong views, so this parameter order must match the
   * call at the end of bind.
   */
  public UserActivityUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountInfoTv, @NonNull RelativeLayout areaRl, @NonNull TextView areaTv,
      @NonNull RelativeLayout authRl, @NonNull TextView authTv, @NonNull TextView avatarStatusTv,
      @NonNull RelativeLayout birthdayRl, @NonNull TextView birthdayTv,
      @NonNull ImageView charmLevelBtn, @NonNull ImageView charmLevelNextBtn,
      @NonNull ProgressBar charmLevelPb, @NonNull RelativeLayout charmLevelRl,
      @NonNull TextView charmLevelTv, @NonNull TextView curCharmTipsTv,
      @NonNull TextView curFortuneTipsTv, @NonNull RelativeLayout emotionalStateRl,
      @NonNull ImageView fortuneLevelBtn, @NonNull ImageView fortuneLevelNextBtn,
      @NonNull ProgressBar fortuneLevelPb, @NonNull RelativeLayout fortuneLevelRl,
      @NonNull TextView fortuneLevelTv, @NonNull CircleImageView headIv,
      @NonNull RelativeLayout headRl, @NonNull TextView headTipsTv,
      @NonNull RelativeLayout heightRl, @NonNull TextView heightTv, @NonNull RelativeLayout idRl,
      @NonNull TextView idTv, @NonNull ShadowConstraintLayout infoCl, @NonNull TextView infoLl,
      @NonNull ShadowConstraintLayout makeFriendsCl, @NonNull TextView makeFriendsTv,
      @NonNull RelativeLayout nicknameRl, @NonNull TextView nicknameTv,
      @NonNull RelativeLayout phoneRl, @NonNull TextView photoTv, @NonNull RelativeLayout sexRl,
      @NonNull TextView sexTipsTv, @NonNull TextView sexTv, @NonNull RelativeLayout signRl,
      @NonNull TextView signTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.accountInfoTv = accountInfoTv;
    this.areaRl = areaRl;
    this.areaTv = areaTv;
    this.authRl = authRl;
    this.authTv = authTv;
    this.avatarStatusTv = avatarStatusTv;
    this.birthdayRl = birthdayRl;
    this.birthdayTv = birthdayTv;
    this.charmLevelBtn = charmLevelBtn;
    this.charmLevelNextBtn = charmLevelNextBtn;
    this.charmLevelPb = charmLevelPb;
    this.charmLevelRl = charmLevelRl;
    this.charmLevelTv = charmLevelTv;
    this.curCharmTipsTv = curCharmTipsTv;
    this.curFortuneTipsTv = curFortuneTipsTv;
    this.emotionalStateRl = emotionalStateRl;
    this.fortuneLevelBtn = fortuneLevelBtn;
    this.fortuneLevelNextBtn = fortuneLevelNextBtn;
    this.fortuneLevelPb = fortuneLevelPb;
    this.fortuneLevelRl = fortuneLevelRl;
    this.fortuneLevelTv = fortuneLevelTv;
    this.headIv = headIv;
    this.headRl = headRl;
    this.headTipsTv = headTipsTv;
    this.heightRl = heightRl;
    this.heightTv = heightTv;
    this.idRl = idRl;
    this.idTv = idTv;
    this.infoCl = infoCl;
    this.infoLl = infoLl;
    this.makeFriendsCl = makeFriendsCl;
    this.makeFriendsTv = makeFriendsTv;
    this.nicknameRl = nicknameRl;
    this.nicknameTv = nicknameTv;
    this.phoneRl = phoneRl;
    this.photoTv = photoTv;
    this.sexRl = sexRl;
    this.sexTipsTv = sexTipsTv;
    this.sexTv = sexTv;
    this.signRl = signRl;
    this.signTv = signTv;
    this.stateTv = stateTv;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is deferred to the addView below rather
    // than done by the inflater.
    View root = inflater.inflate(R.layout.user_activity_userinfo, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id that
    // returned null. The code after the block uses it for the message.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are absent, the
      // exception names the one that sorts first. For example, if both area_tv and sign_tv are
      // missing, only area_tv is reported.
      id = R.id.account_info_tv;
      TextView accountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTv == null) {
        break missingId;
      }

      id = R.id.area_rl;
      RelativeLayout areaRl = ViewBindings.findChildViewById(rootView, id);
      if (areaRl == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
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

      id = R.id.avatar_status_tv;
      TextView avatarStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarStatusTv == null) {
        break missingId;
      }

      id = R.id.birthday_rl;
      RelativeLayout birthdayRl = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRl == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.charm_level_btn;
      ImageView charmLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelBtn == null) {
        break missingId;
      }

      id = R.id.charm_level_next_btn;
      ImageView charmLevelNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelNextBtn == null) {
        break missingId;
      }

      id = R.id.charm_level_pb;
      ProgressBar charmLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelPb == null) {
        break missingId;
      }

      id = R.id.charm_level_rl;
      RelativeLayout charmLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelRl == null) {
        break missingId;
      }

      id = R.id.charm_level_tv;
      TextView charmLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelTv == null) {
        break missingId;
      }

      id = R.id.cur_charm_tips_tv;
      TextView curCharmTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (curCharmTipsTv == null) {
        break missingId;
      }

      id = R.id.cur_fortune_tips_tv;
      TextView curFortuneTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (curFortuneTipsTv == null) {
        break missingId;
      }

      id = R.id.emotional_state_rl;
      RelativeLayout emotionalStateRl = ViewBindings.findChildViewById(rootView, id);
      if (emotionalStateRl == null) {
        break missingId;
      }

      id = R.id.fortune_level_btn;
      ImageView fortuneLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelBtn == null) {
        break missingId;
      }

      id = R.id.fortune_level_next_btn;
      ImageView fortuneLevelNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelNextBtn == null) {
        break missingId;
      }

      id = R.id.fortune_level_pb;
      ProgressBar fortuneLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelPb == null) {
        break missingId;
      }

      id = R.id.fortune_level_rl;
      RelativeLayout fortuneLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelRl == null) {
        break missingId;
      }

      id = R.id.fortune_level_tv;
      TextView fortuneLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelTv == null) {
        break missingId;
      }

      // The assignment casts the found view to CircleImageView, so a head_iv view of another type
      // fails with ClassCastException instead of reaching the null check.
      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_rl;
      RelativeLayout headRl = ViewBindings.findChildViewById(rootView, id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.head_tips_tv;
      TextView headTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (headTipsTv == null) {
        break missingId;
      }

      id = R.id.height_rl;
      RelativeLayout heightRl = ViewBindings.findChildViewById(rootView, id);
      if (heightRl == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.id_rl;
      RelativeLayout idRl = ViewBindings.findChildViewById(rootView, id);
      if (idRl == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      // R.id.info_cl is the same constant the teenagers-mode binding looks up. The search is
      // scoped to rootView, so each layout resolves its own view.
      id = R.id.info_cl;
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.info_ll;
      TextView infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.make_friends_cl;
      ShadowConstraintLayout makeFriendsCl = ViewBindings.findChildViewById(rootView, id);
      if (makeFriendsCl == null) {
        break missingId;
      }

      id = R.id.make_friends_tv;
      TextView makeFriendsTv = ViewBindings.findChildViewById(rootView, id);
      if (makeFriendsTv == null) {
        break missingId;
      }

      id = R.id.nickname_rl;
      RelativeLayout nicknameRl = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRl == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.phone_rl;
      RelativeLayout phoneRl = ViewBindings.findChildViewById(rootView, id);
      if (phoneRl == null) {
        break missingId;
      }

      id = R.id.photo_tv;
      TextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      id = R.id.sex_rl;
      RelativeLayout sexRl = ViewBindings.findChildViewById(rootView, id);
      if (sexRl == null) {
        break missingId;
      }

      id = R.id.sex_tips_tv;
      TextView sexTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTipsTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.sign_rl;
      RelativeLayout signRl = ViewBindings.findChildViewById(rootView, id);
      if (signRl == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one to one. rootView must be a
      // ConstraintLayout, or the cast throws ClassCastException after every lookup has succeeded.
      return new UserActivityUserinfoBinding((ConstraintLayout) rootView, accountInfoTv, areaRl,
          areaTv, authRl, authTv, avatarStatusTv, birthdayRl, birthdayTv, charmLevelBtn,
          charmLevelNextBtn, charmLevelPb, charmLevelRl, charmLevelTv, curCharmTipsTv,
          curFortuneTipsTv, emotionalStateRl, fortuneLevelBtn, fortuneLevelNextBtn, fortuneLevelPb,
          fortuneLevelRl, fortuneLevelTv, headIv, headRl, headTipsTv, heightRl, heightTv, idRl,
          idTv, infoCl, infoLl, makeFriendsCl, makeFriendsTv, nicknameRl, nicknameTv, phoneRl,
          photoTv, sexRl, sexTipsTv, sexTv, signRl, signTv, stateTv);
    }
    // For example, if every view up to birthday_tv is found but charm_level_btn is missing, id
    // equals R.id.charm_level_btn. The message is then the fixed prefix followed by that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view case throws this same exception type, so only the message tells which
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
