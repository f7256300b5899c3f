/*
 * Binds the rows of the imported music list layout: a container, an index label, a singer label
 * and a song label. inflate creates the layout and then delegates to bind. bind resolves the four
 * children by ID in a fixed order, and any missing one aborts with a NullPointerException carrying
 * that ID's resource name.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomItemImportMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView singerNameTv;

  @NonNull
  public final TextView songNameTv;

  public RoomItemImportMusicListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerCl, @NonNull TextView indexTv,
      @NonNull TextView singerNameTv, @NonNull TextView songNameTv) {
    this.rootLayout = rootLayout;
    this.containerCl = containerCl;
    this.indexTv = indexTv;
    this.singerNameTv = singerNameTv;
    this.songNameTv = songNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemImportMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemImportMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. Adding it to parent happens
    // only on request, which also keeps the parent's child list unchanged by default.
    View root = inflater.inflate(R.layout.room_item_import_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemImportMusicListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. If singer_name_tv is missing, the loop of checks ends
    // at the third step, and the message after the block reports singer_name_tv rather than an
    // earlier ID.
    missingId: {
      id = R.id.container_cl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.singer_name_tv;
      TextView singerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singerNameTv == null) {
        break missingId;
      }

      id = R.id.song_name_tv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all four children are known to exist. Any
      // other root type fails with ClassCastException.
      return new RoomItemImportMusicListBinding((ConstraintLayout) rootView, containerCl, indexTv,
          singerNameTv, songNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
