/*
 * Holds typed references to the views of the message_activity_contact layout: a back button, a
 * title bar, a MagicIndicator and a ViewPager under a LinearLayout root. inflate builds the tree
 * and passes it to bind. bind looks up the four children in order before calling the constructor,
 * so an instance returned by bind has every child in place.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.message.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MessageActivityContactBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ViewPager viewPager;

  public MessageActivityContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView imBack,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true; attachment is the next step,
    // and there parent must not be null.
    View root = inflater.inflate(R.layout.message_activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // A view that exists but has another class fails with ClassCastException at its typed local
    // rather than with the missing-view error below.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MessageActivityContactBinding((LinearLayout) rootView, imBack, magicIndicator,
          rlTitle, viewPager);
    }
    // id holds the first absent child's id; if only the pager is missing, the message names
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
