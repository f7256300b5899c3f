package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

public final class UserDialogPropIstouseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView isuseBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView subBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final EditText useCountEt;

  @NonNull
  public final LinearLayout useCountLl;

  public UserDialogPropIstouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtn, @NonNull TextView descTv, @NonNull ImageView imgIv,
      @NonNull TextView isuseBtn, @NonNull TextView nameTv, @NonNull TextView numTv,
      @NonNull ImageView subBtn, @NonNull TextView timeTv, @NonNull EditText useCountEt,
      @NonNull LinearLayout useCountLl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.descTv = descTv;
    this.imgIv = imgIv;
    this.isuseBtn = isuseBtn;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.subBtn = subBtn;
    this.timeTv = timeTv;
    this.useCountEt = useCountEt;
    this.useCountLl = useCountLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPropIstouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPropIstouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent
    // below, which must then be non-null.
    View root = inflater.inflate(R.layout.user_dialog_prop_istouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPropIstouseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id from add_btn to use_count_ll, and id always holds the one
    // just tried; if only use_count_ll were missing, nine views would be found first and the
    // message would name use_count_ll.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.isuse_btn;
      TextView isuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (isuseBtn == null) {
        break missingId;
      }

      // name_tv is the same R.id constant that UserDialogEditNicknameBinding uses; the search is
      // limited to this rootView, so the two layouts do not clash.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.sub_btn;
      ImageView subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.use_count_et;
      EditText useCountEt = ViewBindings.findChildViewById(rootView, id);
      if (useCountEt == null) {
        break missingId;
      }

      id = R.id.use_count_ll;
      LinearLayout useCountLl = ViewBindings.findChildViewById(rootView, id);
      if (useCountLl == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // view.
      return new UserDialogPropIstouseBinding((ConstraintLayout) rootView, addBtn, descTv, imgIv,
          isuseBtn, nameTv, numTv, subBtn, timeTv, useCountEt, useCountLl);
    }
    // Reached only after a break; the id's resource name makes the message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
