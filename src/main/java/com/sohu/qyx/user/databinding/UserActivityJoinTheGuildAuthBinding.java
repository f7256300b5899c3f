/*
 * Holds direct references to the views of the user_activity_join_the_guild_auth layout so callers
 * need no repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind can also be called on a root inflated elsewhere. It looks up each of the 35 child ids in a
 * fixed order and passes the found views to the constructor, which stores them in public final
 * fields that stay fixed for the life of the binding. If even one id is missing, bind throws, so
 * callers never receive a partly filled binding.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * which view fields this class has.
 */
public final class UserActivityJoinTheGuildAuthBinding implements ViewBinding {
  /**
   * This is the same View object that bind received. bind casts it to ConstraintLayout, so a
   * layout whose root is another class fails there with ClassCastException before any field is
   * set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final TextView addressTipsTv;

  /**
   * This field is typed EditText, unlike the TextView fields around it, so the text the user types
   * can be read from it directly.
   */
  @NonNull
  public final EditText addressTv;

  @NonNull
  public final CheckBox agreecCb;

  @NonNull
  public final TextView anchorManageTv;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ImageView backFaceExmpleIv;

  @NonNull
  public final TextView backFaceExmpleTv;

  @NonNull
  public final ImageView backFaceIv;

  @NonNull
  public final TextView backFaceTv;

  /**
   * This view is typed with the common module's ShadowConstraintLayout. If the view under
   * card_info_cl is another class, bind throws ClassCastException when it assigns the lookup
   * result, not the missing-view exception.
   */
  @NonNull
  public final ShadowConstraintLayout cardInfoCl;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView cityTipsTv;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final LinearLayout contactCityLl;

  @NonNull
  public final ShadowConstraintLayout contactCl;

  @NonNull
  public final LinearLayout contactQqLl;

  @NonNull
  public final TextView contactTitleTv;

  @NonNull
  public final ImageView frontFaceExmpleIv;

  @NonNull
  public final TextView frontFaceExmpleTv;

  @NonNull
  public final ImageView frontFaceIv;

  @NonNull
  public final TextView frontFaceTv;

  @NonNull
  public final LinearLayout guildIdLl;

  @NonNull
  public final EditText guildIdTv;

  @NonNull
  public final TextView guildNameTv;

  @NonNull
  public final TextView guildTipsTv;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final TextView infoTitleTv;

  @NonNull
  public final TextView liveProtocolTv;

  @NonNull
  public final TextView qqTipsTv;

  @NonNull
  public final EditText qqTv;

  @NonNull
  public final TextView sexFemaleTv;

  @NonNull
  public final TextView sexMaleTv;

  @NonNull
  public final TextView sexTipsTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * The constructor is public but does no lookup. Many of the 36 parameters share the TextView
   * type, so passing arguments in the wrong order still compiles and silently wires the wrong
   * views.
   */
  public UserActivityJoinTheGuildAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLl, @NonNull TextView addressTipsTv, @NonNull EditText addressTv,
      @NonNull CheckBox agreecCb, @NonNull TextView anchorManageTv, @NonNull TextView areaTv,
      @NonNull ImageView backFaceExmpleIv, @NonNull TextView backFaceExmpleTv,
      @NonNull ImageView backFaceIv, @NonNull TextView backFaceTv,
      @NonNull ShadowConstraintLayout cardInfoCl, @NonNull TextView cardTitleTv,
      @NonNull TextView cityTipsTv, @NonNull Button commitBtn, @NonNull LinearLayout contactCityLl,
      @NonNull ShadowConstraintLayout contactCl, @NonNull LinearLayout contactQqLl,
      @NonNull TextView contactTitleTv, @NonNull ImageView frontFaceExmpleIv,
      @NonNull TextView frontFaceExmpleTv, @NonNull ImageView frontFaceIv,
      @NonNull TextView frontFaceTv, @NonNull LinearLayout guildIdLl, @NonNull EditText guildIdTv,
      @NonNull TextView guildNameTv, @NonNull TextView guildTipsTv,
      @NonNull ShadowConstraintLayout infoCl, @NonNull TextView infoTitleTv,
      @NonNull TextView liveProtocolTv, @NonNull TextView qqTipsTv, @NonNull EditText qqTv,
      @NonNull TextView sexFemaleTv, @NonNull TextView sexMaleTv, @NonNull TextView sexTipsTv,
      @NonNull TextView tipsTv) {
    // The constructor only assigns fields. Nothing here checks for null, so the @NonNull contract
    // holds only because bind refuses to call the constructor until every lookup has succeeded.
    this.rootView = rootView;
    this.addressLl = addressLl;
    this.addressTipsTv = addressTipsTv;
    this.addressTv = addressTv;
    this.agreecCb = agreecCb;
    this.anchorManageTv = anchorManageTv;
    this.areaTv = areaTv;
    this.backFaceExmpleIv = backFaceExmpleIv;
    this.backFaceExmpleTv = backFaceExmpleTv;
    this.backFaceIv = backFaceIv;
    this.backFaceTv = backFaceTv;
    this.cardInfoCl = cardInfoCl;
    this.cardTitleTv = cardTitleTv;
    this.cityTipsTv = cityTipsTv;
    this.commitBtn = commitBtn;
    this.contactCityLl = contactCityLl;
    this.contactCl = contactCl;
    this.contactQqLl = contactQqLl;
    this.contactTitleTv = contactTitleTv;
    this.frontFaceExmpleIv = frontFaceExmpleIv;
    this.frontFaceExmpleTv = frontFaceExmpleTv;
    this.frontFaceIv = frontFaceIv;
    this.frontFaceTv = frontFaceTv;
    this.guildIdLl = guildIdLl;
    this.guildIdTv = guildIdTv;
    this.guildNameTv = guildNameTv;
    this.guildTipsTv = guildTipsTv;
    this.infoCl = infoCl;
    this.infoTitleTv = infoTitleTv;
    this.liveProtocolTv = liveProtocolTv;
    this.qqTipsTv = qqTipsTv;
    this.qqTv = qqTv;
    this.sexFemaleTv = sexFemaleTv;
    this.sexMaleTv = sexMaleTv;
    this.sexTipsTv = sexTipsTv;
    this.tipsTv = tipsTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. Every call returns the same
   * instance stored at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout_ attributes have no parent to build LayoutParams
   * from, and nothing is attached.
   */
  @NonNull
  public static UserActivityJoinTheGuildAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityJoinTheGuildAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false. Passing true would make inflate return the
    // parent instead of the new root, and bind needs the new root. A non-null parent still
    // supplies matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.user_activity_join_the_guild_auth, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView,
    // after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and unattached paths both end in the same bind call, so they succeed or fail
    // the same way.
    return bind(root);
  }

  /**
   * bind accepts any view whose subtree holds every required id, so it also works on a root that
   * was inflated or attached elsewhere. It inflates nothing and never modifies the tree.
   */
  @NonNull
  public static UserActivityJoinTheGuildAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If both address_ll and tips_tv
    // are absent, only address_ll is reported, because id still holds it when control leaves the
    // block.
    missingId: {
      id = R.id.address_ll;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // return is cast on assignment, so the declared local type decides which view class is
      // accepted.
      LinearLayout addressLl = ViewBindings.findChildViewById(rootView, id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.address_tips_tv;
      TextView addressTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTipsTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      // An EditText lookup. A plain TextView under address_tv would fail the cast on this line
      // rather than yield null.
      EditText addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.agreec_cb;
      CheckBox agreecCb = ViewBindings.findChildViewById(rootView, id);
      if (agreecCb == null) {
        break missingId;
      }

      id = R.id.anchor_manage_tv;
      TextView anchorManageTv = ViewBindings.findChildViewById(rootView, id);
      if (anchorManageTv == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.back_face_exmple_iv;
      ImageView backFaceExmpleIv = ViewBindings.findChildViewById(rootView, id);
      if (backFaceExmpleIv == null) {
        break missingId;
      }

      id = R.id.back_face_exmple_tv;
      TextView backFaceExmpleTv = ViewBindings.findChildViewById(rootView, id);
      if (backFaceExmpleTv == null) {
        break missingId;
      }

      id = R.id.back_face_iv;
      ImageView backFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (backFaceIv == null) {
        break missingId;
      }

      id = R.id.back_face_tv;
      TextView backFaceTv = ViewBindings.findChildViewById(rootView, id);
      if (backFaceTv == null) {
        break missingId;
      }

      id = R.id.card_info_cl;
      // The common-module view class is enforced here. This holds for all three
      // ShadowConstraintLayout fields: card_info_cl, contact_cl and info_cl.
      ShadowConstraintLayout cardInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoCl == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.city_tips_tv;
      TextView cityTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTipsTv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.contact_city_ll;
      LinearLayout contactCityLl = ViewBindings.findChildViewById(rootView, id);
      if (contactCityLl == null) {
        break missingId;
      }

      id = R.id.contact_cl;
      ShadowConstraintLayout contactCl = ViewBindings.findChildViewById(rootView, id);
      if (contactCl == null) {
        break missingId;
      }

      id = R.id.contact_qq_ll;
      LinearLayout contactQqLl = ViewBindings.findChildViewById(rootView, id);
      if (contactQqLl == null) {
        break missingId;
      }

      id = R.id.contact_title_tv;
      TextView contactTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleTv == null) {
        break missingId;
      }

      id = R.id.front_face_exmple_iv;
      ImageView frontFaceExmpleIv = ViewBindings.findChildViewById(rootView, id);
      if (frontFaceExmpleIv == null) {
        break missingId;
      }

      id = R.id.front_face_exmple_tv;
      TextView frontFaceExmpleTv = ViewBindings.findChildViewById(rootView, id);
      if (frontFaceExmpleTv == null) {
        break missingId;
      }

      id = R.id.front_face_iv;
      ImageView frontFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (frontFaceIv == null) {
        break missingId;
      }

      id = R.id.front_face_tv;
      TextView frontFaceTv = ViewBindings.findChildViewById(rootView, id);
      if (frontFaceTv == null) {
        break missingId;
      }

      id = R.id.guild_id_ll;
      LinearLayout guildIdLl = ViewBindings.findChildViewById(rootView, id);
      if (guildIdLl == null) {
        break missingId;
      }

      id = R.id.guild_id_tv;
      EditText guildIdTv = ViewBindings.findChildViewById(rootView, id);
      if (guildIdTv == null) {
        break missingId;
      }

      id = R.id.guild_name_tv;
      // R.id values are shared across the module's layouts, so guild_name_tv here is the same int
      // the status binding uses. Because the search stays under this root, each binding sees only
      // its own copy.
      TextView guildNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildNameTv == null) {
        break missingId;
      }

      id = R.id.guild_tips_tv;
      TextView guildTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (guildTipsTv == null) {
        break missingId;
      }

      id = R.id.info_cl;
      // info_cl is also required by the join-the-guild binding. Binding the wrong layout's root
      // could therefore pass this lookup and fail only at a later id.
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.info_title_tv;
      TextView infoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTv == null) {
        break missingId;
      }

      id = R.id.live_protocol_tv;
      TextView liveProtocolTv = ViewBindings.findChildViewById(rootView, id);
      if (liveProtocolTv == null) {
        break missingId;
      }

      id = R.id.qq_tips_tv;
      TextView qqTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTipsTv == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      EditText qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.sex_female_tv;
      TextView sexFemaleTv = ViewBindings.findChildViewById(rootView, id);
      if (sexFemaleTv == null) {
        break missingId;
      }

      id = R.id.sex_male_tv;
      TextView sexMaleTv = ViewBindings.findChildViewById(rootView, id);
      if (sexMaleTv == null) {
        break missingId;
      }

      id = R.id.sex_tips_tv;
      TextView sexTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTipsTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      // This is the last lookup. Passing it means all 35 child views exist with the expected
      // types, so the return below is reached.
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast of rootView to
      // ConstraintLayout happens only here, after every child lookup has already succeeded.
      return new UserActivityJoinTheGuildAuthBinding((ConstraintLayout) rootView, addressLl,
          addressTipsTv, addressTv, agreecCb, anchorManageTv, areaTv, backFaceExmpleIv,
          backFaceExmpleTv, backFaceIv, backFaceTv, cardInfoCl, cardTitleTv, cityTipsTv, commitBtn,
          contactCityLl, contactCl, contactQqLl, contactTitleTv, frontFaceExmpleIv,
          frontFaceExmpleTv, frontFaceIv, frontFaceTv, guildIdLl, guildIdTv, guildNameTv,
          guildTipsTv, infoCl, infoTitleTv, liveProtocolTv, qqTipsTv, qqTv, sexFemaleTv, sexMaleTv,
          sexTipsTv, tipsTv);
    }
    // getResourceName turns the int id into a readable resource name that ends in id/address_ll
    // for the first lookup. This keeps the failure message meaningful, where a raw int would not
    // be.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException instead of returning null, so the @NonNull return
    // holds and callers need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
