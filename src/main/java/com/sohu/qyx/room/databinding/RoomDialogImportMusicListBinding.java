/*
 * Collects the seven views of the import-music-list dialog layout, under a ConstraintLayout root,
 * into one object with typed fields. Both inflate methods end in bind, which also serves roots
 * inflated elsewhere. bind checks the views in turn and builds the binding only once all seven are
 * found; otherwise it throws with the first missing id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogImportMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView copyrightCountTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final CheckBox tipsCheckBox;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final TextView titleTv;

  public RoomDialogImportMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView copyrightCountTv,
      @NonNull RecyclerView mRecyclerView, @NonNull Button saveBtn,
      @NonNull CheckBox tipsCheckBox, @NonNull LinearLayout tipsLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.copyrightCountTv = copyrightCountTv;
    this.mRecyclerView = mRecyclerView;
    this.saveBtn = saveBtn;
    this.tipsCheckBox = tipsCheckBox;
    this.tipsLl = tipsLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogImportMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root, so layout_ attributes on the
    // layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogImportMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done by
    // hand, so parent must be non-null when attachToParent is true or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.room_dialog_import_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogImportMusicListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Because id is set before each lookup, a break leaves it naming the view just not found. For
    // example, if save_btn is missing, id is R.id.save_btn at the throw, and the three views found
    // before it are discarded.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.copyright_count_tv;
      TextView copyrightCountTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightCountTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tips_checkBox;
      CheckBox tipsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tipsCheckBox == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = ViewBindings.findChildViewById(rootView, id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new RoomDialogImportMusicListBinding((ConstraintLayout) rootView, closeIv,
          copyrightCountTv, mRecyclerView, saveBtn, tipsCheckBox, tipsLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
