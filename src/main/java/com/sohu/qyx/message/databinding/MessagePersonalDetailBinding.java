/*
 * Binds the message_personal_detail layout: a ConstraintLayout root plus child views of several
 * kinds, including BLButton, SVGAImageView, CircleImageView, a nested ConstraintLayout and an
 * AppCompatTextView. inflate creates the tree and hands it to bind, which resolves every child by
 * ID in a fixed order and calls the constructor only when none is missing. Each field is public
 * final and set once in the constructor, so callers reach the views directly, and a binding made
 * by bind never holds null. A missing child ends binding with a NullPointerException naming its
 * resource ID.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessagePersonalDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of five BLButton fields, with btnDialogRight, imIc, imIcc and unFocusedBtn; bind needs the
   * view at add_focused_btn to be a BLButton or subclass, or its cast fails.
   */
  @NonNull
  public final BLButton addFocusedBtn;

  @NonNull
  public final BLButton btnDialogRight;

  @NonNull
  public final ImageView charmLevelIv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ImageView fortuneLevelIv;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final BLButton imIc;

  @NonNull
  public final BLButton imIcc;

  @NonNull
  public final ImageView imPersonAv;

  @NonNull
  public final ImageView imReport;

  /**
   * Typed as CircleImageView, so the view under im_user_av must be of that class; a plain
   * ImageView there fails the cast inside bind instead of being reported as missing.
   */
  @NonNull
  public final CircleImageView imUserAv;

  @NonNull
  public final ImageView ivPlaySign;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; it is found by ID like any leaf
   * view, and views inside it are still looked up starting from rootView, not from it.
   */
  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final RelativeLayout rlPlaySign;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Both SVGAImageView fields are plain references; this binding neither loads nor starts anything
   * on them, so callers must drive them.
   */
  @NonNull
  public final SVGAImageView svgaivAllEffects;

  @NonNull
  public final SVGAImageView svgaivUserAvatar;

  @NonNull
  public final TextView tvAdr;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEmoStatus;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPlaySign;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSignText;

  @NonNull
  public final TextView tvTall;

  /**
   * The only AppCompatTextView field; the TextView fields accept any TextView subclass, but this
   * one needs the view at tv_user_age to be an AppCompatTextView or subclass.
   */
  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvXinZuo;

  @NonNull
  public final BLButton unFocusedBtn;

  public MessagePersonalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLButton addFocusedBtn, @NonNull BLButton btnDialogRight,
      @NonNull ImageView charmLevelIv, @NonNull TextView followTv,
      @NonNull ImageView fortuneLevelIv, @NonNull ImageView imBack, @NonNull BLButton imIc,
      @NonNull BLButton imIcc, @NonNull ImageView imPersonAv, @NonNull ImageView imReport,
      @NonNull CircleImageView imUserAv, @NonNull ImageView ivPlaySign,
      @NonNull ConstraintLayout layoutInfo, @NonNull RelativeLayout rlPlaySign,
      @NonNull RelativeLayout rlTitle, @NonNull SVGAImageView svgaivAllEffects,
      @NonNull SVGAImageView svgaivUserAvatar, @NonNull TextView tvAdr, @NonNull TextView tvBirth,
      @NonNull TextView tvEmoStatus, @NonNull TextView tvId, @NonNull TextView tvIp,
      @NonNull TextView tvPlaySign, @NonNull TextView tvReport, @NonNull TextView tvSignText,
      @NonNull TextView tvTall, @NonNull AppCompatTextView tvUserAge,
      @NonNull TextView tvUserInfo, @NonNull TextView tvUserNickname,
      @NonNull TextView tvUserSign, @NonNull TextView tvXinZuo, @NonNull BLButton unFocusedBtn) {
    this.rootView = rootView;
    this.addFocusedBtn = addFocusedBtn;
    this.btnDialogRight = btnDialogRight;
    this.charmLevelIv = charmLevelIv;
    this.followTv = followTv;
    this.fortuneLevelIv = fortuneLevelIv;
    this.imBack = imBack;
    this.imIc = imIc;
    this.imIcc = imIcc;
    this.imPersonAv = imPersonAv;
    this.imReport = imReport;
    this.imUserAv = imUserAv;
    this.ivPlaySign = ivPlaySign;
    this.layoutInfo = layoutInfo;
    this.rlPlaySign = rlPlaySign;
    this.rlTitle = rlTitle;
    this.svgaivAllEffects = svgaivAllEffects;
    this.svgaivUserAvatar = svgaivUserAvatar;
    this.tvAdr = tvAdr;
    this.tvBirth = tvBirth;
    this.tvEmoStatus = tvEmoStatus;
    this.tvId = tvId;
    this.tvIp = tvIp;
    this.tvPlaySign = tvPlaySign;
    this.tvReport = tvReport;
    this.tvSignText = tvSignText;
    this.tvTall = tvTall;
    this.tvUserAge = tvUserAge;
    this.tvUserInfo = tvUserInfo;
    this.tvUserNickname = tvUserNickname;
    this.tvUserSign = tvUserSign;
    this.tvXinZuo = tvXinZuo;
    this.unFocusedBtn = unFocusedBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is detached and has no container
    // LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for LayoutParams; the addView
    // below does the attaching and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.message_personal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePersonalDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run alphabetically by ID name, and each one writes id first, so after a break id
    // holds the alphabetically first missing view. For example, if both tv_ip and un_focused_btn
    // are absent, the sequence stops at tv_ip and the message names tv_ip.
    missingId: {
      id = R.id.add_focused_btn;
      // findChildViewById returns its result as the declared local type, so a view of the wrong
      // class at this ID throws ClassCastException here rather than taking the missing-ID path.
      BLButton addFocusedBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFocusedBtn == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      BLButton btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.charm_level_iv;
      ImageView charmLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelIv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.fortune_level_iv;
      ImageView fortuneLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLevelIv == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_ic;
      BLButton imIc = ViewBindings.findChildViewById(rootView, id);
      if (imIc == null) {
        break missingId;
      }

      id = R.id.im_icc;
      BLButton imIcc = ViewBindings.findChildViewById(rootView, id);
      if (imIcc == null) {
        break missingId;
      }

      id = R.id.im_person_av;
      ImageView imPersonAv = ViewBindings.findChildViewById(rootView, id);
      if (imPersonAv == null) {
        break missingId;
      }

      id = R.id.im_report;
      ImageView imReport = ViewBindings.findChildViewById(rootView, id);
      if (imReport == null) {
        break missingId;
      }

      id = R.id.im_user_av;
      CircleImageView imUserAv = ViewBindings.findChildViewById(rootView, id);
      if (imUserAv == null) {
        break missingId;
      }

      id = R.id.iv_play_sign;
      ImageView ivPlaySign = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySign == null) {
        break missingId;
      }

      // A missing layout_info stops the sequence here, before any view that comes later
      // alphabetically is checked, even those nested inside it.
      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.rl_play_sign;
      RelativeLayout rlPlaySign = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaySign == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.svgaiv_all_effects;
      SVGAImageView svgaivAllEffects = ViewBindings.findChildViewById(rootView, id);
      if (svgaivAllEffects == null) {
        break missingId;
      }

      id = R.id.svgaiv_user_avatar;
      SVGAImageView svgaivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_adr;
      TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvAdr == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_emo_status;
      TextView tvEmoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoStatus == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_play_sign;
      TextView tvPlaySign = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySign == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sign_text;
      TextView tvSignText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignText == null) {
        break missingId;
      }

      id = R.id.tv_tall;
      TextView tvTall = ViewBindings.findChildViewById(rootView, id);
      if (tvTall == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      // The local is AppCompatTextView, matching the field, so a plain TextView under tv_user_age
      // fails the cast at this assignment.
      AppCompatTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      id = R.id.tv_xin_zuo;
      TextView tvXinZuo = ViewBindings.findChildViewById(rootView, id);
      if (tvXinZuo == null) {
        break missingId;
      }

      id = R.id.un_focused_btn;
      BLButton unFocusedBtn = ViewBindings.findChildViewById(rootView, id);
      if (unFocusedBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException after all the children were already found.
      return new MessagePersonalDetailBinding((ConstraintLayout) rootView, addFocusedBtn,
          btnDialogRight, charmLevelIv, followTv, fortuneLevelIv, imBack, imIc, imIcc, imPersonAv,
          imReport, imUserAv, ivPlaySign, layoutInfo, rlPlaySign, rlTitle, svgaivAllEffects,
          svgaivUserAvatar, tvAdr, tvBirth, tvEmoStatus, tvId, tvIp, tvPlaySign, tvReport,
          tvSignText, tvTall, tvUserAge, tvUserInfo, tvUserNickname, tvUserSign, tvXinZuo,
          unFocusedBtn);
    }
    // getResourceName throws Resources.NotFoundException for an ID that is not a known resource;
    // otherwise it yields package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
