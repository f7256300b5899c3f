/*
 * Binds the layout main_fragment_party to an object holding a LinearLayout root and seven typed
 * children: two images, a MagicIndicator, two FrameLayouts, a LinearLayout and a ViewPager. Both
 * inflate paths create the view tree and call bind. bind looks up the children by ID in a fixed
 * order. The first missing one ends the lookups and raises a NullPointerException carrying its
 * resource name, so a binding exists only when all seven views are present.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentPartyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView activityIv;

  @NonNull
  public final ImageView houseIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout navigationBgFl;

  @NonNull
  public final FrameLayout statusBarFl;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final ViewPager viewPager;

  public MainFragmentPartyBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityIv,
      @NonNull ImageView houseIv, @NonNull MagicIndicator magicIndicator,
      @NonNull FrameLayout navigationBgFl, @NonNull FrameLayout statusBarFl,
      @NonNull LinearLayout topLl, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityIv = activityIv;
    this.houseIv = houseIv;
    this.magicIndicator = magicIndicator;
    this.navigationBgFl = navigationBgFl;
    this.statusBarFl = statusBarFl;
    this.topLl = topLl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. When attachToParent is true, the add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentPartyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so whichever lookup breaks out of this block leaves
    // its own ID for the error message.
    missingId: {
      id = R.id.activity_iv;
      ImageView activityIv = ViewBindings.findChildViewById(rootView, id);
      if (activityIv == null) {
        break missingId;
      }

      id = R.id.house_iv;
      ImageView houseIv = ViewBindings.findChildViewById(rootView, id);
      if (houseIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.navigation_bg_fl;
      FrameLayout navigationBgFl = ViewBindings.findChildViewById(rootView, id);
      if (navigationBgFl == null) {
        break missingId;
      }

      // The ID statusBar_fl mixes case, while the field is named statusBarFl.
      id = R.id.statusBar_fl;
      FrameLayout statusBarFl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarFl == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type.
      return new MainFragmentPartyBinding((LinearLayout) rootView, activityIv, houseIv,
          magicIndicator, navigationBgFl, statusBarFl, topLl, viewPager);
    }
    // For example, if every lookup up to navigation_bg_fl succeeds and statusBar_fl is absent, id
    // equals R.id.statusBar_fl here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
