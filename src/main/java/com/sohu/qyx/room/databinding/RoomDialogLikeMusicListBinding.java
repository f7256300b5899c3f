/*
 * Maps the room_dialog_like_music_list layout onto typed final fields for the list dialog's views.
 * inflate builds the view tree and hands its root to bind, which resolves six child ids in a fixed
 * order and either returns the holder or throws for the first id it cannot find. The root must be
 * a ConstraintLayout, because bind casts it before calling the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.room.R;

public final class RoomDialogLikeMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout playAllLl;

  /**
   * The view with id swipe_layout must be a SuperSwipeRefreshLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView titleTv;

  public RoomDialogLikeMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView countTv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout playAllLl, @NonNull SuperSwipeRefreshLayout swipeLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.countTv = countTv;
    this.recyclerView = recyclerView;
    this.playAllLl = playAllLl;
    this.swipeLayout = swipeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLikeMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLikeMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is attached only through addView below; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.room_dialog_like_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLikeMusicListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // A null lookup breaks out of this block with id still holding the failed lookup, which the
    // lines after the block turn into the error message.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // The lookup id is mRecyclerView, not recycler_view, so the layout must keep that exact id.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.play_all_ll;
      LinearLayout playAllLl = ViewBindings.findChildViewById(rootView, id);
      if (playAllLl == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new RoomDialogLikeMusicListBinding((ConstraintLayout) rootView, backIv, countTv,
          recyclerView, playAllLl, swipeLayout, titleTv);
    }
    // For example, a layout missing count_tv yields a message ending in id/count_tv, even if later
    // ids such as title_tv are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
