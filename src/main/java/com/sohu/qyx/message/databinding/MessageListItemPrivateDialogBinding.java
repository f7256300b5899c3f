/*
 * Binds message_list_item_private_dialog, the dialog form of the private chat screen. Compared
 * with the plain private layout it has a LinearLayout root, a second input layout and an extra
 * RelativeLayout called rlView. The inflate overloads inflate the layout and call bind. bind first
 * resolves the included bottom menu into a nested MessageLayoutBottomBinding, then looks up each
 * remaining child by id. The first null result aborts with an exception naming the missing id.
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

public final class MessageListItemPrivateDialogBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the included bottom menu, so its inner views are reached through this nested binding.
   */
  @NonNull
  public final MessageLayoutBottomBinding bottomMenuLayout;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Resolved from R.id.ll_input_layout2; bind requires it just like the first input layout.
   */
  @NonNull
  public final LinearLayout inputLayout2;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Found under R.id.rl_view; this dialog layout requires it, while the plain private layout has
   * no such view.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final RecyclerView ryViewChat;

  /**
   * A SuperSwipeRefreshLayout found under the swipe_layout id, the same id that holds a
   * SwipeLayout in the notice rows.
   */
  @NonNull
  public final SuperSwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvTitle;

  public MessageListItemPrivateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MessageLayoutBottomBinding bottomMenuLayout, @NonNull ImageView imBack,
      @NonNull ImageView imSetting, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout inputLayout2, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlView, @NonNull RecyclerView ryViewChat,
      @NonNull SuperSwipeRefreshLayout swipeLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.imBack = imBack;
    this.imSetting = imSetting;
    this.inputLayout = inputLayout;
    this.inputLayout2 = inputLayout2;
    this.rlTitle = rlTitle;
    this.rlView = rlView;
    this.ryViewChat = ryViewChat;
    this.swipeLayout = swipeLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemPrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemPrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the inflated root's layout params; actual attaching is done
    // below.
    View root = inflater.inflate(R.layout.message_list_item_private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemPrivateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as the error exit: a break skips the return and lands on the exception
    // code.
    missingId: {
      // The included bottom menu is checked first, and a missing one is reported under
      // bottom_menu_layout.
      id = R.id.bottom_menu_layout;
      View bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }
      // Nested bind of the included layout, which runs its own checks on its children before the
      // lookups below continue.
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

      // Checked after ll_input_layout; with both missing, the error names only ll_input_layout.
      id = R.id.ll_input_layout2;
      LinearLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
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

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new MessageListItemPrivateDialogBinding((LinearLayout) rootView,
          binding_bottomMenuLayout, imBack, imSetting, inputLayout, inputLayout2, rlTitle, rlView,
          ryViewChat, swipeLayout, tvTitle);
    }
    // The message uses the resource name of the id being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
