/*
 * Binds the system message screen layout message_list_item_sys: a title bar with a back image and
 * title text above a SuperSwipeRefreshLayout that holds a RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks the five required children in a fixed
 * order and either returns a binding that holds all of them or throws naming the first missing id.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.message.R;

public final class MessageListItemSysBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  /**
   * Found under R.id.refresh_layout, unlike the private chat layouts, which use swipe_layout for
   * their SuperSwipeRefreshLayout.
   */
  @NonNull
  public final SuperSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The system message list, resolved from R.id.ry_view_sys.
   */
  @NonNull
  public final RecyclerView ryViewSys;

  @NonNull
  public final TextView tvTitle;

  public MessageListItemSysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imBack,
      @NonNull SuperSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView ryViewSys, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.ryViewSys = ryViewSys;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemSysBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching so the returned
    // root is always this layout's own.
    View root = inflater.inflate(R.layout.message_list_item_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemSysBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, carrying the id it searched for to the
    // exception below.
    missingId: {
      // Lookups run in the order of the fields; with several views absent, only the first one in
      // this order is reported.
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.ry_view_sys;
      RecyclerView ryViewSys = ViewBindings.findChildViewById(rootView, id);
      if (ryViewSys == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // here.
      return new MessageListItemSysBinding((RelativeLayout) rootView, imBack, refreshLayout,
          rlTitle, ryViewSys, tvTitle);
    }
    // getResourceName turns the numeric id into the qualified name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
