/*
 * Binds the views of the edit-notice dialog layout into one object with typed fields, so callers
 * don't repeat lookups. Both inflate methods build the layout and pass its root to bind, and bind
 * also works on a root inflated elsewhere. bind looks up each of the five required children by id
 * and throws at the first one it cannot find, so a binding it returns has every child field set.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.sohu.qyx.room.R;

public final class RoomDialogEditNoticeBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final EditText etNoticeContent;

  @NonNull
  public final EditText etNoticeTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  public RoomDialogEditNoticeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull EditText etNoticeContent, @NonNull EditText etNoticeTitle, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNoticeContent = etNoticeContent;
    this.etNoticeTitle = etNoticeTitle;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogEditNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the layout's root are ignored; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogEditNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which uses parent only to build layout params; it
    // is done by hand below, and parent must be non-null when attachToParent is true or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_dialog_edit_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogEditNoticeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_notice_content;
      EditText etNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeContent == null) {
        break missingId;
      }

      id = R.id.et_notice_title;
      EditText etNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new RoomDialogEditNoticeBinding((BLConstraintLayout) rootView, etNoticeContent,
          etNoticeTitle, line, tvCancel, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
