/*
 * Wraps the room_fragment_gifts layout by holding its LinearLayout root together with the
 * IndicatorView and ViewPager found inside it. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves the two children by id, indicator first, and stops with a
 * NullPointerException at the first one it cannot find. Callers then reach the children through
 * the public final fields and the root through getRoot.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.room.R;
import com.zhpan.indicator.IndicatorView;

public final class RoomFragmentGiftsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IndicatorView mIndicatorView;

  @NonNull
  public final ViewPager mViewPager;

  public RoomFragmentGiftsBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView mIndicatorView, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mIndicatorView = mIndicatorView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind gets
    // the view it casts. A non-null parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.room_fragment_gifts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentGiftsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    missingId: {
      id = R.id.mIndicatorView;
      IndicatorView mIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      return new RoomFragmentGiftsBinding((LinearLayout) rootView, mIndicatorView, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
