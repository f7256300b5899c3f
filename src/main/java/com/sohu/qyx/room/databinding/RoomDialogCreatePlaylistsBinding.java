/*
 * Turns room_dialog_create_playlists into a holder for seven views: two BLTextView buttons, three
 * plain TextViews, a BLConstraintLayout container and an EditText. The inflate overloads build the
 * tree, and bind walks the ids in a fixed order. bind creates the holder only when every lookup
 * succeeded, so none of the public fields is ever null. The first missing view stops binding with
 * an exception that carries its resource name.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.sohu.qyx.room.R;

public final class RoomDialogCreatePlaylistsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLTextView cancelTv;

  @NonNull
  public final BLTextView commitTv;

  @NonNull
  public final TextView creatTipsTv;

  @NonNull
  public final BLConstraintLayout inputCl;

  @NonNull
  public final EditText listNameEt;

  @NonNull
  public final TextView nameCountTv;

  @NonNull
  public final TextView titleTv;

  public RoomDialogCreatePlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView cancelTv, @NonNull BLTextView commitTv, @NonNull TextView creatTipsTv,
      @NonNull BLConstraintLayout inputCl, @NonNull EditText listNameEt,
      @NonNull TextView nameCountTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.commitTv = commitTv;
    this.creatTipsTv = creatTipsTv;
    this.inputCl = inputCl;
    this.listNameEt = listNameEt;
    this.nameCountTv = nameCountTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogCreatePlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogCreatePlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root that bind expects; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.room_dialog_create_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogCreatePlaylistsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field cancelTv is looked up under the id cancle_tv, so the layout must declare that
      // exact id. A change to either spelling must be matched by the other, or binding throws
      // here.
      id = R.id.cancle_tv;
      BLTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.commit_tv;
      BLTextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.creat_tips_tv;
      TextView creatTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (creatTipsTv == null) {
        break missingId;
      }

      // inputCl must be a BLConstraintLayout in the layout; the lookup result is assigned to that
      // type directly.
      id = R.id.input_cl;
      BLConstraintLayout inputCl = ViewBindings.findChildViewById(rootView, id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.list_name_et;
      EditText listNameEt = ViewBindings.findChildViewById(rootView, id);
      if (listNameEt == null) {
        break missingId;
      }

      id = R.id.name_count_tv;
      TextView nameCountTv = ViewBindings.findChildViewById(rootView, id);
      if (nameCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // after all seven lookups have succeeded.
      return new RoomDialogCreatePlaylistsBinding((ConstraintLayout) rootView, cancelTv, commitTv,
          creatTipsTv, inputCl, listNameEt, nameCountTv, titleTv);
    }
    // Example: with cancle_tv, commit_tv and creat_tips_tv present but input_cl absent, id holds
    // R.id.input_cl. The message names input_cl, and the three later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
