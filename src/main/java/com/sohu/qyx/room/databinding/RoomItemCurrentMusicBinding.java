/*
 * Gives typed access to a ConstraintLayout item layout, R.layout.room_item_current_music, which
 * contains a nested ConstraintLayout, an ImageView and two TextViews. inflate builds the hierarchy
 * without letting the inflater attach it, adds it to the parent only if asked, then calls bind.
 * bind resolves the four children in a fixed order and stops at the first absent one. The finished
 * instance keeps the root and all four children in final fields, so callers read them directly
 * instead of repeating findViewById.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomItemCurrentMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Inner layout found by id under the root, a different view from rootView even though both are
   * ConstraintLayout; the root is reached through rootView or getRoot.
   */
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final TextView singerNameTv;

  @NonNull
  public final TextView songNameTv;

  public RoomItemCurrentMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCl, @NonNull ImageView delIv,
      @NonNull TextView singerNameTv, @NonNull TextView songNameTv) {
    this.rootView = rootView;
    this.containerCl = containerCl;
    this.delIv = delIv;
    this.singerNameTv = singerNameTv;
    this.songNameTv = songNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemCurrentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemCurrentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_current_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemCurrentMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: container_cl is
      // checked first, so a layout lacking both container_cl and del_iv reports container_cl.
      id = R.id.container_cl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.del_iv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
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

      // rootView is cast only here, after every child was found.
      return new RoomItemCurrentMusicBinding((ConstraintLayout) rootView, containerCl, delIv,
          singerNameTv, songNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
