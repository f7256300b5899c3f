/*
 * Gives typed access to the avatar, frame, age, medal, nickname and setting label of one
 * room_item_title_setting row. Both inflate overloads build the view tree from the layout and
 * delegate to bind. bind finds the six children under the root and constructs the binding, so
 * every field is set exactly once and is never null. The first child that cannot be found stops
 * the bind with an exception naming its id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemTitleSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView titleSetAvatar;

  @NonNull
  public final SVGAImageView titleSetFrame;

  @NonNull
  public final AppCompatTextView titleSetAge;

  @NonNull
  public final AppCompatTextView titleSetMedal;

  @NonNull
  public final TextView titleSetNickname;

  @NonNull
  public final BLTextView titleSetting;

  public RoomItemTitleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView titleSetAvatar, @NonNull SVGAImageView titleSetFrame,
      @NonNull AppCompatTextView titleSetAge, @NonNull AppCompatTextView titleSetMedal,
      @NonNull TextView titleSetNickname, @NonNull BLTextView titleSetting) {
    this.rootView = rootView;
    this.titleSetAvatar = titleSetAvatar;
    this.titleSetFrame = titleSetFrame;
    this.titleSetAge = titleSetAge;
    this.titleSetMedal = titleSetMedal;
    this.titleSetNickname = titleSetNickname;
    this.titleSetting = titleSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemTitleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemTitleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the add below is the only path by which the
    // root joins parent. That add requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_item_title_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemTitleSettingBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in a fixed order and each break leaves id set to the failing one.
    // Example: if the age view resolves but tv_item_titleSet_medal does not, id holds
    // R.id.tv_item_titleSet_medal when control reaches the throw.
    missingId: {
      id = R.id.iv_item_titleSet_avatar;
      CircleImageView titleSetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (titleSetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_titleSet_frame;
      SVGAImageView titleSetFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleSetFrame == null) {
        break missingId;
      }

      id = R.id.tv_item_titleSet_age;
      AppCompatTextView titleSetAge = ViewBindings.findChildViewById(rootView, id);
      if (titleSetAge == null) {
        break missingId;
      }

      id = R.id.tv_item_titleSet_medal;
      AppCompatTextView titleSetMedal = ViewBindings.findChildViewById(rootView, id);
      if (titleSetMedal == null) {
        break missingId;
      }

      id = R.id.tv_item_titleSet_nickname;
      TextView titleSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (titleSetNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_title_setting;
      BLTextView titleSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      // Runs only after all six children are found. It fails with ClassCastException if the root
      // view is not a ConstraintLayout.
      return new RoomItemTitleSettingBinding((ConstraintLayout) rootView, titleSetAvatar,
          titleSetFrame, titleSetAge, titleSetMedal, titleSetNickname, titleSetting);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
