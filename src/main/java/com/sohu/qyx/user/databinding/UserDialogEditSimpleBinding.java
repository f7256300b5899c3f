package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLRadioButton;
import com.sohu.qyx.user.R;

public final class UserDialogEditSimpleBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final BLEditText etNickname;

  @NonNull
  public final BLRadioButton rbSexBoy;

  @NonNull
  public final BLRadioButton rbSexGirl;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvTitle;

  public UserDialogEditSimpleBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Button btnEnter, @NonNull BLEditText etNickname, @NonNull BLRadioButton rbSexBoy,
      @NonNull BLRadioButton rbSexGirl, @NonNull RadioGroup rgSex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etNickname = etNickname;
    this.rbSexBoy = rbSexBoy;
    this.rbSexGirl = rbSexGirl;
    this.rgSex = rgSex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogEditSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no container supplies
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogEditSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_edit_simple, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogEditSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in this order; with et_nickname and rg_sex both missing, the search stops at
    // et_nickname and that name goes into the message.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      BLEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.rb_sex_boy;
      BLRadioButton rbSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbSexBoy == null) {
        break missingId;
      }

      id = R.id.rb_sex_girl;
      BLRadioButton rbSexGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbSexGirl == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; a view of any other class fails this cast with
      // ClassCastException.
      return new UserDialogEditSimpleBinding((BLConstraintLayout) rootView, btnEnter, etNickname,
          rbSexBoy, rbSexGirl, rgSex, tvTitle);
    }
    // Resolves the failed id to its resource name so the exception names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
