/*
 * Gives typed, final references to the 35 required child views of the user_fragment_me layout, so
 * callers read fields instead of looking up IDs. Both inflate overloads end in bind, which finds
 * every child under the root and casts the root to ConstraintLayout. It then hands all of them to
 * the constructor, which only stores them. If any required view is absent, bind throws a
 * NullPointerException naming that view's resource, so removing or renaming an ID in the layout
 * fails on first inflation. A binding stays tied to the single tree it was built from and must be
 * rebuilt for a new one.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot() alone. Each field
 * is assigned exactly once, in the constructor, and never reassigned.
 */
public final class UserFragmentMeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so the layout's root element
   * must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutLl;

  @NonNull
  public final LinearLayout adviceLl;

  @NonNull
  public final CircleImageView avatarIv;

  /**
   * Typed as the svgaplayer SVGAImageView, so the avatar_svgaiv element in the layout must be that
   * class. A different view class there makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SVGAImageView avatarSvgaiv;

  /**
   * Declared as the common module's ShadowConstraintLayout, not the androidx ConstraintLayout, so
   * the element at center_function_cl must be that subclass.
   */
  @NonNull
  public final ShadowConstraintLayout centerFunctionCl;

  @NonNull
  public final LinearLayout centerFunctionLine1Ll;

  @NonNull
  public final LinearLayout centerFunctionLine2Ll;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextView exchangeTv;

  /**
   * Typed as the com.noober.background BLTextView, unlike the other text fields, which are plain
   * TextView. The matching layout element must be that class.
   */
  @NonNull
  public final BLTextView fansCountAddTv;

  @NonNull
  public final TextView fansCountTv;

  @NonNull
  public final ConstraintLayout fansRl;

  @NonNull
  public final TextView firstRechargeTv;

  @NonNull
  public final TextView focusCountTv;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final ConstraintLayout headCl;

  @NonNull
  public final ImageView headImgCoverIv;

  @NonNull
  public final LinearLayout helpLl;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView inviteTv;

  /**
   * Typed only as View, so line_view may be any view class, and callers get no widget-specific
   * methods through this field.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView mallTv;

  @NonNull
  public final TextView moreEquityTv;

  @NonNull
  public final TextView myBackpackTv;

  @NonNull
  public final LinearLayout myRoomLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView privilegeTv;

  /**
   * The only Button field. Changing the element at recharge_btn to a non-Button class would make
   * bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final Button rechargeBtn;

  @NonNull
  public final ConstraintLayout rechargeCl;

  @NonNull
  public final LinearLayout rechargeLl;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final LinearLayout sociatyLl;

  @NonNull
  public final ImageView toUserinfoIv;

  @NonNull
  public final TextView walletTv;

  public UserFragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutLl,
      @NonNull LinearLayout adviceLl, @NonNull CircleImageView avatarIv,
      @NonNull SVGAImageView avatarSvgaiv, @NonNull ShadowConstraintLayout centerFunctionCl,
      @NonNull LinearLayout centerFunctionLine1Ll, @NonNull LinearLayout centerFunctionLine2Ll,
      @NonNull TextView coinNumTv, @NonNull NestedScrollView contentLayout,
      @NonNull TextView exchangeTv, @NonNull BLTextView fansCountAddTv,
      @NonNull TextView fansCountTv, @NonNull ConstraintLayout fansRl,
      @NonNull TextView firstRechargeTv, @NonNull TextView focusCountTv, @NonNull TextView gradeTv,
      @NonNull ConstraintLayout headCl, @NonNull ImageView headImgCoverIv,
      @NonNull LinearLayout helpLl, @NonNull TextView idTv, @NonNull TextView inviteTv,
      @NonNull View lineView, @NonNull TextView mallTv, @NonNull TextView moreEquityTv,
      @NonNull TextView myBackpackTv, @NonNull LinearLayout myRoomLl, @NonNull TextView nameTv,
      @NonNull TextView privilegeTv, @NonNull Button rechargeBtn,
      @NonNull ConstraintLayout rechargeCl, @NonNull LinearLayout rechargeLl,
      @NonNull LinearLayout settingLl, @NonNull LinearLayout sociatyLl,
      @NonNull ImageView toUserinfoIv, @NonNull TextView walletTv) {
    this.rootView = rootView;
    this.aboutLl = aboutLl;
    this.adviceLl = adviceLl;
    this.avatarIv = avatarIv;
    this.avatarSvgaiv = avatarSvgaiv;
    this.centerFunctionCl = centerFunctionCl;
    this.centerFunctionLine1Ll = centerFunctionLine1Ll;
    this.centerFunctionLine2Ll = centerFunctionLine2Ll;
    this.coinNumTv = coinNumTv;
    this.contentLayout = contentLayout;
    this.exchangeTv = exchangeTv;
    this.fansCountAddTv = fansCountAddTv;
    this.fansCountTv = fansCountTv;
    this.fansRl = fansRl;
    this.firstRechargeTv = firstRechargeTv;
    this.focusCountTv = focusCountTv;
    this.gradeTv = gradeTv;
    this.headCl = headCl;
    this.headImgCoverIv = headImgCoverIv;
    this.helpLl = helpLl;
    this.idTv = idTv;
    this.inviteTv = inviteTv;
    this.lineView = lineView;
    this.mallTv = mallTv;
    this.moreEquityTv = moreEquityTv;
    this.myBackpackTv = myBackpackTv;
    this.myRoomLl = myRoomLl;
    this.nameTv = nameTv;
    this.privilegeTv = privilegeTv;
    this.rechargeBtn = rechargeBtn;
    this.rechargeCl = rechargeCl;
    this.rechargeLl = rechargeLl;
    this.settingLl = settingLl;
    this.sociatyLl = sociatyLl;
    this.toUserinfoIv = toUserinfoIv;
    this.walletTv = walletTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams for the root. It
    // also makes inflate return the layout root rather than the parent, which bind needs in order
    // to cast and search it.
    View root = inflater.inflate(R.layout.user_fragment_me, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
    // throws NullPointerException at addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserFragmentMeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id pointing at exactly
    // the view that was not found. Example: if about_ll and advice_ll exist but avatar_iv does
    // not, the third check breaks with id equal to R.id.avatar_iv, and the 32 later lookups never
    // run.
    missingId: {
      id = R.id.about_ll;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has this ID.
      LinearLayout aboutLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutLl == null) {
        break missingId;
      }

      id = R.id.advice_ll;
      LinearLayout adviceLl = ViewBindings.findChildViewById(rootView, id);
      if (adviceLl == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_svgaiv;
      SVGAImageView avatarSvgaiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarSvgaiv == null) {
        break missingId;
      }

      id = R.id.center_function_cl;
      ShadowConstraintLayout centerFunctionCl = ViewBindings.findChildViewById(rootView, id);
      if (centerFunctionCl == null) {
        break missingId;
      }

      id = R.id.center_function_line1_ll;
      LinearLayout centerFunctionLine1Ll = ViewBindings.findChildViewById(rootView, id);
      if (centerFunctionLine1Ll == null) {
        break missingId;
      }

      id = R.id.center_function_line2_ll;
      LinearLayout centerFunctionLine2Ll = ViewBindings.findChildViewById(rootView, id);
      if (centerFunctionLine2Ll == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.exchange_tv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.fans_count_add_tv;
      BLTextView fansCountAddTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountAddTv == null) {
        break missingId;
      }

      id = R.id.fans_count_tv;
      TextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
        break missingId;
      }

      id = R.id.fans_rl;
      ConstraintLayout fansRl = ViewBindings.findChildViewById(rootView, id);
      if (fansRl == null) {
        break missingId;
      }

      id = R.id.first_recharge_tv;
      TextView firstRechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeTv == null) {
        break missingId;
      }

      id = R.id.focus_count_tv;
      TextView focusCountTv = ViewBindings.findChildViewById(rootView, id);
      if (focusCountTv == null) {
        break missingId;
      }

      id = R.id.grade_tv;
      TextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.head_cl;
      ConstraintLayout headCl = ViewBindings.findChildViewById(rootView, id);
      if (headCl == null) {
        break missingId;
      }

      id = R.id.head_img_cover_iv;
      ImageView headImgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgCoverIv == null) {
        break missingId;
      }

      id = R.id.help_ll;
      LinearLayout helpLl = ViewBindings.findChildViewById(rootView, id);
      if (helpLl == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mall_tv;
      TextView mallTv = ViewBindings.findChildViewById(rootView, id);
      if (mallTv == null) {
        break missingId;
      }

      id = R.id.more_equity_tv;
      TextView moreEquityTv = ViewBindings.findChildViewById(rootView, id);
      if (moreEquityTv == null) {
        break missingId;
      }

      id = R.id.my_backpack_tv;
      TextView myBackpackTv = ViewBindings.findChildViewById(rootView, id);
      if (myBackpackTv == null) {
        break missingId;
      }

      id = R.id.my_room_ll;
      LinearLayout myRoomLl = ViewBindings.findChildViewById(rootView, id);
      if (myRoomLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.privilege_tv;
      TextView privilegeTv = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      Button rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.recharge_cl;
      ConstraintLayout rechargeCl = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCl == null) {
        break missingId;
      }

      id = R.id.recharge_ll;
      LinearLayout rechargeLl = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLl == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.sociaty_ll;
      LinearLayout sociatyLl = ViewBindings.findChildViewById(rootView, id);
      if (sociatyLl == null) {
        break missingId;
      }

      id = R.id.to_userinfo_iv;
      ImageView toUserinfoIv = ViewBindings.findChildViewById(rootView, id);
      if (toUserinfoIv == null) {
        break missingId;
      }

      id = R.id.wallet_tv;
      TextView walletTv = ViewBindings.findChildViewById(rootView, id);
      if (walletTv == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new UserFragmentMeBinding((ConstraintLayout) rootView, aboutLl, adviceLl, avatarIv,
          avatarSvgaiv, centerFunctionCl, centerFunctionLine1Ll, centerFunctionLine2Ll, coinNumTv,
          contentLayout, exchangeTv, fansCountAddTv, fansCountTv, fansRl, firstRechargeTv,
          focusCountTv, gradeTv, headCl, headImgCoverIv, helpLl, idTv, inviteTv, lineView, mallTv,
          moreEquityTv, myBackpackTv, myRoomLl, nameTv, privilegeTv, rechargeBtn, rechargeCl,
          rechargeLl, settingLl, sociatyLl, toUserinfoIv, walletTv);
    }
    // Converts the numeric ID into its resource name, in package:id/entry form, so the message
    // identifies the view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
