/*
 * Wraps the layout main_dialog_index_activity in an object holding typed, final references to its
 * close image, content layout, two indicator views and view pager. Callers either inflate the
 * layout through one of the inflate methods, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by ID in a fixed order and
 * stops at the first one it cannot find, throwing with that ID's resource name. It returns a
 * binding only when all five lookups succeed, and the instance keeps no other state.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.main.R;
import com.zhpan.indicator.IndicatorView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainDialogIndexActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Refers to the same LinearLayout object as rootView, because bind passes the root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final IndicatorView mIndicatorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  public MainDialogIndexActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout rootLayout, @NonNull IndicatorView mIndicatorView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.mIndicatorView = mIndicatorView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogIndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent while leaving the add to the step below. Parent must be non-null when attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.main_dialog_index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogIndexActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves this
    // block, id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.mIndicatorView;
      IndicatorView mIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainDialogIndexActivityBinding(rootLayout, closeIv, contentLayout, rootLayout,
          mIndicatorView, magicIndicator, viewPager);
    }
    // For example, if close_iv is found but layout_ll is not, id still equals R.id.layout_ll here,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
