/*
 * Binds the user_fragment_dressup_list layout: a MagicIndicator, a ViewPager, and an included
 * empty-list layout held as its own CommonLayoutListEmptyBinding. bind finds each child by id and
 * wraps the included one in its nested binding before the remaining lookups.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding;
import com.sohu.qyx.user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserFragmentDressupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a View but the nested binding built from the view with id empty_ll.
   */
  @NonNull
  public final CommonLayoutListEmptyBinding emptyLl;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  public UserFragmentDressupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLayoutListEmptyBinding emptyLl, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentDressupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentDressupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; addView below attaches it only when
    // asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.user_fragment_dressup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentDressupListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.empty_ll;
      // Fetched as a plain View, since it is only passed on to CommonLayoutListEmptyBinding.bind
      // and is not stored.
      View emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }
      // Runs before magic_indicator and view_pager are looked up, so anything it throws surfaces
      // ahead of their missing-id checks.
      CommonLayoutListEmptyBinding binding_emptyLl = CommonLayoutListEmptyBinding.bind(emptyLl);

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

      // The stored emptyLl is the nested binding, not the View found above.
      return new UserFragmentDressupListBinding((ConstraintLayout) rootView, binding_emptyLl,
          magicIndicator, viewPager);
    }
    // id still names the lookup that failed, for example R.id.view_pager when only the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
