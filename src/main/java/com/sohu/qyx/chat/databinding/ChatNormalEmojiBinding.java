/*
 * View binding for chat_normal_emoji, whose root is a SmileyPanelLayout holding an AnimIndicator
 * and a ViewPager. It can be used on its own through inflate. ChatDialogInputBinding also calls
 * bind on the panel found under chat_vp_emoji inside the input dialog. If the indicator or pager
 * is missing, binding throws a NullPointerException that names the missing id.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.chat.R;
import com.sohu.qyx.chat.ui.widget.SmileyPanelLayout;
import com.sohu.qyx.common.ui.view.AnimIndicator;

public final class ChatNormalEmojiBinding implements ViewBinding {
  @NonNull
  public final SmileyPanelLayout rootView;

  @NonNull
  public final AnimIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  public ChatNormalEmojiBinding(@NonNull SmileyPanelLayout rootView,
      @NonNull AnimIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmileyPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNormalEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNormalEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent's layout params apply, and it is attached
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_normal_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNormalEmojiBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported in the exception.
    int id;
    missingId: {
      // The indicator is looked up before the pager, so a panel missing both reports
      // default_center_bottom_indicator.
      id = R.id.default_center_bottom_indicator;
      AnimIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to SmileyPanelLayout. If bind is handed a view of another type, for
      // example a wrong chat_vp_emoji view in the dialog layout, it throws ClassCastException.
      return new ChatNormalEmojiBinding((SmileyPanelLayout) rootView, indicator, viewPager);
    }
    // Here id names a view inside the panel, so a failure raised while binding the dialog names
    // this inner id rather than chat_vp_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
