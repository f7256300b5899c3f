/*
 * Binds the room_dialog_setting layout, whose root is a BLConstraintLayout, to fifteen typed child
 * fields. inflate builds the view tree and delegates to bind. bind walks the fifteen ids in a
 * fixed order and builds the instance only after every one is found. The first id that cannot be
 * found ends the walk and is named in a NullPointerException, so a caller gets either every field
 * set or no binding at all. Each field is final and set once in the constructor.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.sohu.qyx.common.ui.view.RoundedImageView;
import com.sohu.qyx.room.R;

public final class RoomDialogSettingBinding implements ViewBinding {
  /**
   * Declared as BLConstraintLayout, so bind casts the root to that type and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final BLEditText etRoomTitle;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final RoundedImageView ivRoomCover;

  /**
   * line1 and line2 are plain View fields, so bind accepts any view type under those ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView listBackground;

  @NonNull
  public final ImageView switchSeatType;

  @NonNull
  public final TextView tvRoomBackground;

  @NonNull
  public final TextView tvRoomCover;

  @NonNull
  public final BLTextView tvRoomCoverStatus;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Stores the given views as they are, without checking them. bind is the path that ensures each
   * one is non-null.
   */
  public RoomDialogSettingBinding(@NonNull BLConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull BLEditText etRoomTitle, @NonNull AppCompatImageButton ivClose,
      @NonNull RoundedImageView ivRoomCover, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView listBackground, @NonNull ImageView switchSeatType,
      @NonNull TextView tvRoomBackground, @NonNull TextView tvRoomCover,
      @NonNull BLTextView tvRoomCoverStatus, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomTitle, @NonNull TextView tvRoomType,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etRoomTitle = etRoomTitle;
    this.ivClose = ivClose;
    this.ivRoomCover = ivRoomCover;
    this.line1 = line1;
    this.line2 = line2;
    this.listBackground = listBackground;
    this.switchSeatType = switchSeatType;
    this.tvRoomBackground = tvRoomBackground;
    this.tvRoomCover = tvRoomCover;
    this.tvRoomCoverStatus = tvRoomCoverStatus;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomTitle = tvRoomTitle;
    this.tvRoomType = tvRoomType;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it yet.
    View root = inflater.inflate(R.layout.room_dialog_setting, parent, false);
    // Attaching afterward through addView means attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run from btn_save to tv_setting_title. If btn_save and et_room_title are present
      // but iv_close is missing, the third check breaks with id set to R.id.iv_close. Only that id
      // is reported, even if later ids are missing too.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_room_title;
      BLEditText etRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      RoundedImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      // Both line ids are required like the others, so a layout without them fails the bind.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.list_background;
      RecyclerView listBackground = ViewBindings.findChildViewById(rootView, id);
      if (listBackground == null) {
        break missingId;
      }

      id = R.id.switch_seat_type;
      ImageView switchSeatType = ViewBindings.findChildViewById(rootView, id);
      if (switchSeatType == null) {
        break missingId;
      }

      id = R.id.tv_room_background;
      TextView tvRoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBackground == null) {
        break missingId;
      }

      id = R.id.tv_room_cover;
      TextView tvRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCover == null) {
        break missingId;
      }

      id = R.id.tv_room_cover_status;
      BLTextView tvRoomCoverStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCoverStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. A root that is not a BLConstraintLayout
      // fails here with ClassCastException.
      return new RoomDialogSettingBinding((BLConstraintLayout) rootView, btnSave, etRoomTitle,
          ivClose, ivRoomCover, line1, line2, listBackground, switchSeatType, tvRoomBackground,
          tvRoomCover, tvRoomCoverStatus, tvRoomNotice, tvRoomTitle, tvRoomType, tvSettingTitle);
    }
    // Turns the numeric id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
