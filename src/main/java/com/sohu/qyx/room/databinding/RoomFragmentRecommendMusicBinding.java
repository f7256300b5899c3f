/*
 * Wraps room_fragment_recommend_music, whose LinearLayout root holds nine referenced children.
 * They are a search area (BLConstraintLayout, EditText, TextView, ImageView), a MagicIndicator
 * inside tab_ll, a ViewPager, and a RecyclerView under a SuperSwipeRefreshLayout. The inflate
 * overloads produce the tree and bind checks the nine ids in a fixed sequence before building the
 * holder. All fields are therefore non-null once construction succeeds. The first failing lookup
 * aborts with a NullPointerException naming its id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.noober.background.view.BLConstraintLayout;
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.room.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomFragmentRecommendMusicBinding implements ViewBinding {
  /**
   * The same view object bind received, typed as LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final BLConstraintLayout searchCl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager viewPager;

  public RoomFragmentRecommendMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView delIv,
      @NonNull RecyclerView mRecyclerView, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView searchBtn, @NonNull BLConstraintLayout searchCl, @NonNull EditText searchEt,
      @NonNull SuperSwipeRefreshLayout swipeLayout, @NonNull LinearLayout tabLl,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.mRecyclerView = mRecyclerView;
    this.magicIndicator = magicIndicator;
    this.searchBtn = searchBtn;
    this.searchCl = searchCl;
    this.searchEt = searchEt;
    this.swipeLayout = swipeLayout;
    this.tabLl = tabLl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentRecommendMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentRecommendMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the layout root itself, which bind casts below,
    // rather than parent.
    View root = inflater.inflate(R.layout.room_fragment_recommend_music, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentRecommendMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    // Lookups run del_iv, mRecyclerView, magic_indicator, search_btn, search_cl, search_et,
    // swipe_layout, tab_ll, view_pager. With search_btn and tab_ll both absent, the fourth check
    // breaks out first and search_btn is reported.
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_cl;
      BLConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All nine children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new RoomFragmentRecommendMusicBinding((LinearLayout) rootView, delIv, mRecyclerView,
          magicIndicator, searchBtn, searchCl, searchEt, swipeLayout, tabLl, viewPager);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
