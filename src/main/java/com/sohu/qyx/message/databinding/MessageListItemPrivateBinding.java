/*
 * Binds the private chat screen layout message_list_item_private: a title bar with back and
 * settings images, a chat RecyclerView inside a SuperSwipeRefreshLayout, an input area and an
 * embedded bottom menu. The inflate overloads inflate the layout and hand the root to bind, which
 * resolves each child by id and builds the binding only when all are found. The bottom menu is an
 * included layout, so it gets its own MessageLayoutBottomBinding nested inside this one.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.message.R;

public final class MessageListItemPrivateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the included bottom
   * menu.
   */
  @NonNull
  public final MessageLayoutBottomBinding bottomMenuLayout;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imSetting;

  /**
   * Resolved from R.id.ll_input_layout, so the field name and the id differ.
   */
  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView ryViewChat;

  /**
   * Uses the swipe_layout id, which here belongs to a SuperSwipeRefreshLayout rather than the
   * SwipeLayout used by the notice rows.
   */
  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvTitle;

  public MessageListItemPrivateBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageLayoutBottomBinding bottomMenuLayout, @NonNull ImageView imBack,
      @NonNull ImageView imSetting, @NonNull LinearLayout inputLayout,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView ryViewChat,
      @NonNull SuperSwipeRefreshLayout swipeLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.imBack = imBack;
    this.imSetting = imSetting;
    this.inputLayout = inputLayout;
    this.rlTitle = rlTitle;
    this.ryViewChat = ryViewChat;
    this.swipeLayout = swipeLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves adding the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so the inflater always returns this layout's root for
    // bind.
    View root = inflater.inflate(R.layout.message_list_item_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemPrivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottom menu lookup comes first; if it is missing, id names it in the exception.
      id = R.id.bottom_menu_layout;
      // Found as a plain View because it is only needed as the root for the nested bind call
      // below.
      View bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }
      // Binds the included layout; a missing child inside it makes MessageLayoutBottomBinding.bind
      // fail on its own, before the remaining lookups here run.
      MessageLayoutBottomBinding binding_bottomMenuLayout = MessageLayoutBottomBinding.bind(bottomMenuLayout);

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_setting;
      ImageView imSetting = ViewBindings.findChildViewById(rootView, id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.ll_input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.ry_view_chat;
      RecyclerView ryViewChat = ViewBindings.findChildViewById(rootView, id);
      if (ryViewChat == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SuperSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new MessageListItemPrivateBinding((RelativeLayout) rootView, binding_bottomMenuLayout,
          imBack, imSetting, inputLayout, rlTitle, ryViewChat, swipeLayout, tvTitle);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
