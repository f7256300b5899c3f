/*
 * Binds the message_normal_emoji layout, whose root is a SmileyPanelLayout holding an
 * AnimIndicator and a ViewPager. inflate builds the tree and passes it to bind, which resolves
 * both children by ID and only then casts the root. If either child is absent, bind throws a
 * NullPointerException that names the first absent ID.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.common.ui.view.AnimIndicator;
import com.sohu.qyx.message.R;
import com.sohu.qyx.message.ui.widget.SmileyPanelLayout;

public final class MessageNormalEmojiBinding implements ViewBinding {
  @NonNull
  public final SmileyPanelLayout rootView;

  @NonNull
  public final AnimIndicator defaultCenterBottomIndicator;

  @NonNull
  public final ViewPager viewPager;

  public MessageNormalEmojiBinding(@NonNull SmileyPanelLayout rootView,
      @NonNull AnimIndicator defaultCenterBottomIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.defaultCenterBottomIndicator = defaultCenterBottomIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmileyPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNormalEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNormalEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater size the root from parent's LayoutParams without attaching
    // it; addView below attaches only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.message_normal_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNormalEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up before the view pager, so when both are missing the message
      // names default_center_bottom_indicator.
      id = R.id.default_center_bottom_indicator;
      AnimIndicator defaultCenterBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (defaultCenterBottomIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MessageNormalEmojiBinding((SmileyPanelLayout) rootView,
          defaultCenterBottomIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
