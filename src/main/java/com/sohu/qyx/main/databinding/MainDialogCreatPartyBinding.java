/*
 * Binds the main_dialog_creat_party layout. inflate parses it, optionally attaches it to a parent,
 * and hands the root to bind. bind searches the root for cover_iv, cover_layout, create_room_btn,
 * dlg_close, room_name and title, in that order. When all are present it stores them in public
 * final fields beside the ConstraintLayout root; the first absent one ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

/**
 * Binding for main_dialog_creat_party; every view is required.
 */
public final class MainDialogCreatPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final Button createRoomBtn;

  @NonNull
  public final ImageView dlgClose;

  @NonNull
  public final EditText roomName;

  @NonNull
  public final TextView title;

  private MainDialogCreatPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverIv,
      @NonNull LinearLayout coverLayout,
      @NonNull Button createRoomBtn,
      @NonNull ImageView dlgClose,
      @NonNull EditText roomName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.coverLayout = coverLayout;
    this.createRoomBtn = createRoomBtn;
    this.dlgClose = dlgClose;
    this.roomName = roomName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCreatPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to no parent and no attachment, so the caller adds the root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCreatPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching by hand instead means the layout's own root is
    // bound either way. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.main_dialog_creat_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCreatPartyBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break carry the failing ID out to the throw.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      LinearLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.create_room_btn;
      Button createRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (createRoomBtn == null) {
        break missingId;
      }

      id = R.id.dlg_close;
      ImageView dlgClose = ViewBindings.findChildViewById(rootView, id);
      if (dlgClose == null) {
        break missingId;
      }

      id = R.id.room_name;
      // The result is assigned as an EditText, so a room_name view of another type would fail here
      // with ClassCastException.
      EditText roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast unchecked to ConstraintLayout.
      return new MainDialogCreatPartyBinding((ConstraintLayout) rootView, coverIv, coverLayout, createRoomBtn, dlgClose, roomName, title);
    }
    // Converts the numeric ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
