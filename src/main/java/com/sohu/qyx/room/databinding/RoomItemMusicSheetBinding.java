/*
 * Binds the music sheet row, which has a cover image, name and count labels, and three
 * clickable-looking groups each made of a LinearLayout and an ImageView (add, more and start).
 * Callers inflate the layout or bind an existing root. bind resolves ten children by ID in a fixed
 * order and throws a NullPointerException naming the first one missing. The resulting instance
 * exposes those views together with the ConstraintLayout root through getRoot.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.RoundedImageView;
import com.sohu.qyx.room.R;

/**
 * Every view field is non-null after construction, because bind builds an instance only when all
 * ten lookups succeed.
 */
public final class RoomItemMusicSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final LinearLayout addLl;

  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView sheetCountTv;

  @NonNull
  public final TextView sheetNameTv;

  @NonNull
  public final ImageView sheetStartIv;

  @NonNull
  public final LinearLayout sheetStartLl;

  public RoomItemMusicSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addIv, @NonNull LinearLayout addLl,
      @NonNull ConstraintLayout containerCl, @NonNull RoundedImageView coverIv,
      @NonNull ImageView moreIv, @NonNull LinearLayout moreLl, @NonNull TextView sheetCountTv,
      @NonNull TextView sheetNameTv, @NonNull ImageView sheetStartIv,
      @NonNull LinearLayout sheetStartLl) {
    this.rootLayout = rootLayout;
    this.addIv = addIv;
    this.addLl = addLl;
    this.containerCl = containerCl;
    this.coverIv = coverIv;
    this.moreIv = moreIv;
    this.moreLl = moreLl;
    this.sheetCountTv = sheetCountTv;
    this.sheetNameTv = sheetNameTv;
    this.sheetStartIv = sheetStartIv;
    this.sheetStartLl = sheetStartLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemMusicSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemMusicSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only contributes layout parameters. The
    // returned view is the row root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.room_item_music_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemMusicSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches. A missing view jumps out of the labeled block with id
    // naming it. For example, if cover_iv is absent, addIv, addLl and containerCl are found first,
    // and the exception names cover_iv.
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_ll;
      LinearLayout addLl = ViewBindings.findChildViewById(rootView, id);
      if (addLl == null) {
        break missingId;
      }

      // containerCl is a ConstraintLayout found by ID beneath the root; it is a separate view from
      // rootLayout.
      id = R.id.container_cl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      // The lookup returns the found view typed as RoundedImageView from the project's common UI
      // package.
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.sheet_count_tv;
      TextView sheetCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetCountTv == null) {
        break missingId;
      }

      id = R.id.sheet_name_tv;
      TextView sheetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetNameTv == null) {
        break missingId;
      }

      id = R.id.sheet_start_iv;
      ImageView sheetStartIv = ViewBindings.findChildViewById(rootView, id);
      if (sheetStartIv == null) {
        break missingId;
      }

      id = R.id.sheet_start_ll;
      LinearLayout sheetStartLl = ViewBindings.findChildViewById(rootView, id);
      if (sheetStartLl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found. Any other root
      // type throws ClassCastException instead of the missing-view exception.
      return new RoomItemMusicSheetBinding((ConstraintLayout) rootView, addIv, addLl, containerCl,
          coverIv, moreIv, moreLl, sheetCountTv, sheetNameTv, sheetStartIv, sheetStartLl);
    }
    // getResourceName converts the stored numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
