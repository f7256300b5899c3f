/*
 * Gathers the views of the forbid-or-kick dialog layout into one object with typed fields: a close
 * image, a MultiLineRadioGroup, six radio buttons, a title and a confirm BLTextView. inflate
 * builds the layout and hands its root to bind, which can also be called on a root inflated
 * elsewhere. bind fetches the ten children in a fixed order and returns only when every one is
 * found, so a returned instance holds no null view field. The root must itself be a
 * BLConstraintLayout, because bind casts it.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.sohu.qyx.room.R;
import com.sohu.qyx.room.ui.view.MultiLineRadioGroup;

public final class RoomDialogForbidOrKickBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdminDialogClose;

  /**
   * radioGroup and each of the six rbAdminOpTime buttons are looked up by their own ids, so a
   * caller can read or set one button directly without going through the group.
   */
  @NonNull
  public final MultiLineRadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAdminOpTime1;

  @NonNull
  public final RadioButton rbAdminOpTime2;

  @NonNull
  public final RadioButton rbAdminOpTime3;

  @NonNull
  public final RadioButton rbAdminOpTime4;

  @NonNull
  public final RadioButton rbAdminOpTime5;

  @NonNull
  public final RadioButton rbAdminOpTime6;

  @NonNull
  public final TextView tvAdminCheckboxTitle;

  @NonNull
  public final BLTextView tvAdminOpTimeConfirm;

  public RoomDialogForbidOrKickBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivAdminDialogClose, @NonNull MultiLineRadioGroup radioGroup,
      @NonNull RadioButton rbAdminOpTime1, @NonNull RadioButton rbAdminOpTime2,
      @NonNull RadioButton rbAdminOpTime3, @NonNull RadioButton rbAdminOpTime4,
      @NonNull RadioButton rbAdminOpTime5, @NonNull RadioButton rbAdminOpTime6,
      @NonNull TextView tvAdminCheckboxTitle, @NonNull BLTextView tvAdminOpTimeConfirm) {
    this.rootView = rootView;
    this.ivAdminDialogClose = ivAdminDialogClose;
    this.radioGroup = radioGroup;
    this.rbAdminOpTime1 = rbAdminOpTime1;
    this.rbAdminOpTime2 = rbAdminOpTime2;
    this.rbAdminOpTime3 = rbAdminOpTime3;
    this.rbAdminOpTime4 = rbAdminOpTime4;
    this.rbAdminOpTime5 = rbAdminOpTime5;
    this.rbAdminOpTime6 = rbAdminOpTime6;
    this.tvAdminCheckboxTitle = tvAdminCheckboxTitle;
    this.tvAdminOpTimeConfirm = tvAdminOpTimeConfirm;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogForbidOrKickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and layout_ attributes
    // on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogForbidOrKickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params here;
    // the view is added by hand, and a null parent with attachToParent true throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.room_dialog_forbid_or_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogForbidOrKickBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labeled block sends every failed lookup to one shared error path below. Because id is
    // assigned before each lookup, it names the view that was just not found, and when several are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.iv_admin_dialog_close;
      ImageView ivAdminDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminDialogClose == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      MultiLineRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_1;
      RadioButton rbAdminOpTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime1 == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_2;
      RadioButton rbAdminOpTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime2 == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_3;
      RadioButton rbAdminOpTime3 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime3 == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_4;
      RadioButton rbAdminOpTime4 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime4 == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_5;
      RadioButton rbAdminOpTime5 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime5 == null) {
        break missingId;
      }

      id = R.id.rb_admin_op_time_6;
      RadioButton rbAdminOpTime6 = ViewBindings.findChildViewById(rootView, id);
      if (rbAdminOpTime6 == null) {
        break missingId;
      }

      id = R.id.tv_admin_checkbox_title;
      TextView tvAdminCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCheckboxTitle == null) {
        break missingId;
      }

      id = R.id.tv_admin_op_time_confirm;
      BLTextView tvAdminOpTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminOpTimeConfirm == null) {
        break missingId;
      }

      return new RoomDialogForbidOrKickBinding((BLConstraintLayout) rootView, ivAdminDialogClose,
          radioGroup, rbAdminOpTime1, rbAdminOpTime2, rbAdminOpTime3, rbAdminOpTime4, rbAdminOpTime5,
          rbAdminOpTime6, tvAdminCheckboxTitle, tvAdminOpTimeConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view readably instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
