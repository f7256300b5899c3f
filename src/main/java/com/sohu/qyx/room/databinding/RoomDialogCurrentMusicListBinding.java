/*
 * Turns room_dialog_current_music_list, rooted at a ConstraintLayout, into a holder for a clear
 * ImageView, a RecyclerView and a title TextView. Both inflate overloads end in bind, which
 * resolves clear_iv, mRecyclerView and title_tv in that order and throws on the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogCurrentMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  public RoomDialogCurrentMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIv, @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogCurrentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogCurrentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate hand back the root for bind; parent only contributes layout
    // params unless attachToParent requests the addView.
    View root = inflater.inflate(R.layout.room_dialog_current_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogCurrentMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      // The field recyclerView is read from the id mRecyclerView, so the layout must use that id
      // for the list.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RoomDialogCurrentMusicListBinding((ConstraintLayout) rootView, clearIv,
          recyclerView, titleTv);
    }
    // Example: if clear_iv resolves but mRecyclerView does not, id is R.id.mRecyclerView and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
