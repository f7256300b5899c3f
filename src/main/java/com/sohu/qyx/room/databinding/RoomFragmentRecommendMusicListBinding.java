/*
 * Binds room_fragment_recommend_music_list to its LinearLayout root and four children: countTv,
 * mRecyclerView, playAllLl and swipeLayout. The inflate overloads feed the new tree to bind, which
 * checks the ids in that order. It returns a holder only if every one is found and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.room.R;

public final class RoomFragmentRecommendMusicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout playAllLl;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  public RoomFragmentRecommendMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTv, @NonNull RecyclerView mRecyclerView,
      @NonNull LinearLayout playAllLl, @NonNull SuperSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.mRecyclerView = mRecyclerView;
    this.playAllLl = playAllLl;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentRecommendMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentRecommendMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not parent, so the object cast in bind is the root this
    // layout declares.
    View root = inflater.inflate(R.layout.room_fragment_recommend_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentRecommendMusicListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    // Order matters for the message. If count_tv and play_all_ll are both absent, the first check
    // breaks and count_tv is reported.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.play_all_ll;
      // A mismatched type at play_all_ll would surface as ClassCastException on this assignment,
      // not as the missing-view error.
      LinearLayout playAllLl = ViewBindings.findChildViewById(rootView, id);
      if (playAllLl == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Needs a LinearLayout root; the four children are already known to be non-null.
      return new RoomFragmentRecommendMusicListBinding((LinearLayout) rootView, countTv,
          mRecyclerView, playAllLl, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
