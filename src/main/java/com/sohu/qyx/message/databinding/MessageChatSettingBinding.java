/*
 * Gives typed access to the thirteen children of the message_chat_setting layout under its
 * LinearLayout root: a title bar with back button and title text, a CircleImageView, several
 * TextView and AppCompatTextView labels, a SwitchCompat and two further ImageViews. Callers get an
 * instance from inflate, which hands the fresh tree to bind, or from bind on an existing tree.
 * bind looks up every child before the constructor runs, so an instance built that way has all
 * fields set. The binding keeps no state beyond those final references.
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

public final class MessageChatSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imArrPerson;

  @NonNull
  public final ImageView imArrReport;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The view at sw_black_list must be a SwitchCompat or subclass; a plain Switch there makes bind
   * throw ClassCastException.
   */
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
   * Declared as AppCompatTextView rather than TextView, so the view with id tv_user_age must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final AppCompatTextView tvUserMedal;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * Only stores references and checks nothing, so code calling it directly must supply non-null
   * views itself.
   */
  public MessageChatSettingBinding(@NonNull LinearLayout rootView,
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
  public static MessageChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the returned root is unattached and has no parent
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.message_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Ids are tried in alphabetical order of their names; if both tv_report and tv_title are
    // missing, only tv_report is reported, because it is tried first and ends the search.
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

      // The root cast happens only after all thirteen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new MessageChatSettingBinding((LinearLayout) rootView, imArrPerson, imArrReport,
          imBack, ivUserAvatar, rlTitle, swBlackList, tvBlackList, tvReport, tvTitle, tvUseId,
          tvUserAge, tvUserMedal, tvUserNickname);
    }
    // The message carries the resource name of the first absent id, which is more useful for
    // locating the layout error than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
