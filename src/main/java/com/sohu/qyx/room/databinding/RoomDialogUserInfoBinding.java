/*
 * Holds typed references to the views of the room_dialog_user_info layout, so callers reach the
 * avatar, profile text rows, menu containers and action buttons without repeating lookups. Either
 * inflate overload creates the layout and passes its root to bind. bind can also be called
 * directly on a hierarchy inflated elsewhere. bind finds each required child by id and hands them
 * all to the constructor, which only stores them in final fields. If any child is absent, bind
 * throws rather than return a partly filled binding, so a built instance has every field non-null.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomDialogUserInfoBinding implements ViewBinding {

  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException after all child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * ivEffect and ivFrame are SVGAImageView instances from the SVGA player library, so they can
   * play SVGA animations; bind still requires both to exist even when nothing is playing.
   */
  @NonNull
  public final SVGAImageView ivEffect;

  @NonNull
  public final SVGAImageView ivFrame;

  /**
   * llAdminMenu and llMenu are LinearLayout containers; the binding exposes them as groups,
   * separately from the individual buttons inside the layout.
   */
  @NonNull
  public final LinearLayout llAdminMenu;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * tvAddAdmin, tvAddBlack, tvForbidChat, tvKick, tvKickSeat and tvMedia are BLTextView, a
   * TextView subclass from the background library that lets the layout XML declare shapes and
   * state backgrounds; code can use them as ordinary TextViews.
   */
  @NonNull
  public final BLTextView tvAddAdmin;

  @NonNull
  public final BLTextView tvAddBlack;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final BLTextView tvForbidChat;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final BLTextView tvKick;

  @NonNull
  public final BLTextView tvKickSeat;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final BLTextView tvMedia;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * viewBackground and viewLine are typed only as View, so the binding offers no widget-specific
   * API for them.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  /**
   * Stores the views exactly as passed and performs no lookup or check of its own; a caller other
   * than bind must supply views from one hierarchy whose root is rootView.
   */
  public RoomDialogUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFocus, @NonNull CircleImageView ivAvatar, @NonNull SVGAImageView ivEffect,
      @NonNull SVGAImageView ivFrame, @NonNull LinearLayout llAdminMenu,
      @NonNull LinearLayout llMenu, @NonNull BLTextView tvAddAdmin, @NonNull BLTextView tvAddBlack,
      @NonNull TextView tvAge, @NonNull TextView tvBirthday, @NonNull TextView tvChat,
      @NonNull TextView tvConstellation, @NonNull TextView tvEmotion, @NonNull TextView tvFans,
      @NonNull TextView tvFocus, @NonNull BLTextView tvForbidChat, @NonNull TextView tvHeight,
      @NonNull TextView tvId, @NonNull TextView tvIp, @NonNull BLTextView tvKick,
      @NonNull BLTextView tvKickSeat, @NonNull TextView tvLocation, @NonNull BLTextView tvMedia,
      @NonNull TextView tvNickname, @NonNull TextView tvPrivateChat, @NonNull TextView tvReport,
      @NonNull TextView tvSendGift, @NonNull TextView tvSignature, @NonNull TextView tvUserInfo,
      @NonNull View viewBackground, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.ivAvatar = ivAvatar;
    this.ivEffect = ivEffect;
    this.ivFrame = ivFrame;
    this.llAdminMenu = llAdminMenu;
    this.llMenu = llMenu;
    this.tvAddAdmin = tvAddAdmin;
    this.tvAddBlack = tvAddBlack;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvChat = tvChat;
    this.tvConstellation = tvConstellation;
    this.tvEmotion = tvEmotion;
    this.tvFans = tvFans;
    this.tvFocus = tvFocus;
    this.tvForbidChat = tvForbidChat;
    this.tvHeight = tvHeight;
    this.tvId = tvId;
    this.tvIp = tvIp;
    this.tvKick = tvKick;
    this.tvKickSeat = tvKickSeat;
    this.tvLocation = tvLocation;
    this.tvMedia = tvMedia;
    this.tvNickname = tvNickname;
    this.tvPrivateChat = tvPrivateChat;
    this.tvReport = tvReport;
    this.tvSendGift = tvSendGift;
    this.tvSignature = tvSignature;
    this.tvUserInfo = tvUserInfo;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call; this is the view a dialog or container adds or sets
    // as its content.
    return rootView;
  }

  @NonNull
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root carries no parent-derived layout params
    // and the caller must place it in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent, which is the view bind needs. The parent still supplies layout params when it is
    // given.
    View root = inflater.inflate(R.layout.room_dialog_user_info, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a parent must be supplied whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, falling
    // through to the error at the end. The 31 lookups run in a fixed order from btn_focus to
    // view_line, so only the first missing id is reported. For example, if both tv_age and tv_ip
    // are absent, the error names tv_age, because it is checked earlier.
    missingId: {
      id = R.id.btn_focus;
      // findChildViewById searches the children beneath rootView and returns null when no view has
      // the id. The result is assigned to the declared type without a check, so a view of another
      // class with this id would fail with ClassCastException instead of this null path.
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      SVGAImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      SVGAImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ll_admin_menu;
      LinearLayout llAdminMenu = ViewBindings.findChildViewById(rootView, id);
      if (llAdminMenu == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_add_admin;
      BLTextView tvAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAdmin == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      BLTextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      TextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_forbid_chat;
      BLTextView tvForbidChat = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidChat == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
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

      id = R.id.tv_kick;
      BLTextView tvKick = ViewBindings.findChildViewById(rootView, id);
      if (tvKick == null) {
        break missingId;
      }

      id = R.id.tv_kick_seat;
      BLTextView tvKickSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvKickSeat == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_media;
      BLTextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_private_chat;
      TextView tvPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChat == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null.
      return new RoomDialogUserInfoBinding((ConstraintLayout) rootView, btnFocus, ivAvatar,
          ivEffect, ivFrame, llAdminMenu, llMenu, tvAddAdmin, tvAddBlack, tvAge, tvBirthday, tvChat,
          tvConstellation, tvEmotion, tvFans, tvFocus, tvForbidChat, tvHeight, tvId, tvIp, tvKick,
          tvKickSeat, tvLocation, tvMedia, tvNickname, tvPrivateChat, tvReport, tvSendGift,
          tvSignature, tvUserInfo, viewBackground, viewLine);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tv_age, so
    // the exception message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
