/*
 * Mirrors MessageChatSettingBinding field for field but binds the message_chat_setting_dialog
 * layout: thirteen typed children under a LinearLayout root, covering a title bar, a
 * CircleImageView, TextView and AppCompatTextView labels, a SwitchCompat and ImageViews. inflate
 * creates the tree and passes it to bind. bind searches for each child by id in sequence and calls
 * the constructor only once all were found. Because the ids match those of the other layout, both
 * layouts have to keep each id and its view class for their bindings to work.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageChatSettingDialogBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the dialog layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imArrPerson;

  @NonNull
  public final ImageView imArrReport;

  @NonNull
  public final ImageView imBack;

  /**
   * Must be a CircleImageView or subclass at iv_user_avatar; any other ImageView makes bind throw
   * ClassCastException at the typed local.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchCompat swBlackList;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseId;

  /**
   * Declared as AppCompatTextView, which is narrower than TextView, so the view at tv_user_age
   * must be of that class.
   */
  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final AppCompatTextView tvUserMedal;

  @NonNull
  public final TextView tvUserNickname;

  public MessageChatSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imArrPerson, @NonNull ImageView imArrReport, @NonNull ImageView imBack,
      @NonNull CircleImageView ivUserAvatar, @NonNull RelativeLayout rlTitle,
      @NonNull SwitchCompat swBlackList, @NonNull TextView tvBlackList, @NonNull TextView tvReport,
      @NonNull TextView tvTitle, @NonNull TextView tvUseId, @NonNull AppCompatTextView tvUserAge,
      @NonNull AppCompatTextView tvUserMedal, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.imArrPerson = imArrPerson;
    this.imArrReport = imArrReport;
    this.imBack = imBack;
    this.ivUserAvatar = ivUserAvatar;
    this.rlTitle = rlTitle;
    this.swBlackList = swBlackList;
    this.tvBlackList = tvBlackList;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.tvUseId = tvUseId;
    this.tvUserAge = tvUserAge;
    this.tvUserMedal = tvUserMedal;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller, for example a dialog setting its content, decides
    // where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflate result equal to the
    // layout root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.message_chat_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatSettingDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run from im_arr_person to tv_user_nickname; a layout lacking im_back and tv_title
    // reports im_back, the earlier of the two.
    missingId: {
      id = R.id.im_arr_person;
      ImageView imArrPerson = ViewBindings.findChildViewById(rootView, id);
      if (imArrPerson == null) {
        break missingId;
      }

      id = R.id.im_arr_report;
      ImageView imArrReport = ViewBindings.findChildViewById(rootView, id);
      if (imArrReport == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sw_black_list;
      SwitchCompat swBlackList = ViewBindings.findChildViewById(rootView, id);
      if (swBlackList == null) {
        break missingId;
      }

      id = R.id.tv_black_list;
      TextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_id;
      TextView tvUseId = ViewBindings.findChildViewById(rootView, id);
      if (tvUseId == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      AppCompatTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_medal;
      AppCompatTextView tvUserMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMedal == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView comes after every lookup, so a wrong root type surfaces
      // only when all children exist.
      return new MessageChatSettingDialogBinding((LinearLayout) rootView, imArrPerson, imArrReport,
          imBack, ivUserAvatar, rlTitle, swBlackList, tvBlackList, tvReport, tvTitle, tvUseId,
          tvUserAge, tvUserMedal, tvUserNickname);
    }
    // getResourceName resolves the remembered id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
