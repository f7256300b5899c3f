/*
 * Binds the room_dialog_title layout to typed fields. The layout holds an EditText, two
 * ImageViews, a MultiStateView, a BLRelativeLayout, a RecyclerView and a TextView. inflate creates
 * the tree and hands its root to bind. bind looks up the seven children in order and constructs
 * the binding only when all of them exist; otherwise it throws a NullPointerException that names
 * the first absent id. Because the fields are final, one instance keeps pointing at the same views
 * for its whole life.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLRelativeLayout;
import com.sohu.qyx.common.ui.view.MultiStateView;
import com.sohu.qyx.room.R;

public final class RoomDialogTitleBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. It is typed as ConstraintLayout because bind casts the
   * root to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView ivSearchClearInput;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final MultiStateView listStateView;

  @NonNull
  public final BLRelativeLayout rlSettingRoomTitle;

  @NonNull
  public final RecyclerView rvSettingTitleList;

  @NonNull
  public final TextView tvSettingRoomTitle;

  /**
   * Assigns the views without checks; bind passes in only non-null ones.
   */
  public RoomDialogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchInput, @NonNull ImageView ivSearchClearInput,
      @NonNull ImageView ivSearchIcon, @NonNull MultiStateView listStateView,
      @NonNull BLRelativeLayout rlSettingRoomTitle, @NonNull RecyclerView rvSettingTitleList,
      @NonNull TextView tvSettingRoomTitle) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivSearchClearInput = ivSearchClearInput;
    this.ivSearchIcon = ivSearchIcon;
    this.listStateView = listStateView;
    this.rlSettingRoomTitle = rlSettingRoomTitle;
    this.rvSettingTitleList = rvSettingTitleList;
    this.tvSettingRoomTitle = tvSettingRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent adds the root
    // afterwards and requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.room_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The check order decides what is reported. If et_search_input exists but
      // iv_search_clear_input does not, id is left at R.id.iv_search_clear_input, and that name
      // appears in the message.
      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_input;
      ImageView ivSearchClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClearInput == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      MultiStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.rl_setting_room_title;
      BLRelativeLayout rlSettingRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingRoomTitle == null) {
        break missingId;
      }

      id = R.id.rv_setting_title_list;
      RecyclerView rvSettingTitleList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingTitleList == null) {
        break missingId;
      }

      id = R.id.tv_setting_room_title;
      TextView tvSettingRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRoomTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new RoomDialogTitleBinding((ConstraintLayout) rootView, etSearchInput,
          ivSearchClearInput, ivSearchIcon, listStateView, rlSettingRoomTitle, rvSettingTitleList,
          tvSettingRoomTitle);
    }
    // getResourceName turns the int id into its package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
