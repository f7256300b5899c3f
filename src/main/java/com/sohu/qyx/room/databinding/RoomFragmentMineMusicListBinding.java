/*
 * Binds room_fragment_mine_music_list to its ConstraintLayout root and six children: two
 * BLConstraintLayout/TextView pairs, a RecyclerView and a SuperSwipeRefreshLayout. Inflation goes
 * through bind, which looks the six ids up one after another in the order the constructor takes
 * them. It returns a holder only when all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id, so no partly filled holder can exist.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.room.R;

public final class RoomFragmentMineMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout buildSongSheetCl;

  @NonNull
  public final TextView buildSongSheetTv;

  @NonNull
  public final BLConstraintLayout importSongSheetCl;

  @NonNull
  public final TextView importSongSheetTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public RoomFragmentMineMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout buildSongSheetCl, @NonNull TextView buildSongSheetTv,
      @NonNull BLConstraintLayout importSongSheetCl, @NonNull TextView importSongSheetTv,
      @NonNull RecyclerView mRecyclerView, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.buildSongSheetCl = buildSongSheetCl;
    this.buildSongSheetTv = buildSongSheetTv;
    this.importSongSheetCl = importSongSheetCl;
    this.importSongSheetTv = importSongSheetTv;
    this.mRecyclerView = mRecyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentMineMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentMineMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; parent, if non-null, only provides layout params here.
    View root = inflater.inflate(R.layout.room_fragment_mine_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentMineMusicListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    // The lookup order decides which id is reported. If both import_song_sheet_tv and swipe_layout
    // are missing, each break leaves id at import_song_sheet_tv, because that check runs first.
    missingId: {
      id = R.id.build_song_sheet_cl;
      BLConstraintLayout buildSongSheetCl = ViewBindings.findChildViewById(rootView, id);
      if (buildSongSheetCl == null) {
        break missingId;
      }

      id = R.id.build_song_sheet_tv;
      TextView buildSongSheetTv = ViewBindings.findChildViewById(rootView, id);
      if (buildSongSheetTv == null) {
        break missingId;
      }

      id = R.id.import_song_sheet_cl;
      BLConstraintLayout importSongSheetCl = ViewBindings.findChildViewById(rootView, id);
      if (importSongSheetCl == null) {
        break missingId;
      }

      id = R.id.import_song_sheet_tv;
      TextView importSongSheetTv = ViewBindings.findChildViewById(rootView, id);
      if (importSongSheetTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new RoomFragmentMineMusicListBinding((ConstraintLayout) rootView, buildSongSheetCl,
          buildSongSheetTv, importSongSheetCl, importSongSheetTv, mRecyclerView, swipeLayout);
    }
    // getResourceName expands the stored id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
