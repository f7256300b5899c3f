/*
 * Binds the dialog form of a notice row. It inflates message_list_item_notice_dialog, or binds an
 * existing root, and collects the same avatar, swipe, delete, message, count, name, time and top
 * views as the plain notice row, under slightly different field names. The inflate overloads
 * funnel into bind. bind resolves each child in order and stops at the first missing one with an
 * exception naming it. The LinearLayout root is kept both as rootView and as contentLayout.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;
import com.sohu.qyx.message.ui.SwipeLayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageListItemNoticeDialogBinding implements ViewBinding {
  /**
   * The same instance as contentLayout; getRoot hands this one back.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.iv_avatar, the same id the plain notice row uses for its avatar field.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llRightEdge;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rlyMsg;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Looked up by R.id.tv_delete; it lives inside the swipe container's hierarchy only as far as
   * the layout puts it there, and bind only checks that it exists.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView msgNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView topText;

  public MessageListItemNoticeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llRightEdge,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rlyMsg,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDelete, @NonNull TextView msgText,
      @NonNull TextView msgNumText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llRightEdge = llRightEdge;
    this.contentLayout = contentLayout;
    this.rlyMsg = rlyMsg;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.msgText = msgText;
    this.msgNumText = msgNumText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container, for example when the caller adds the view itself
   * later.
   */
  @NonNull
  public static MessageListItemNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachToParent is handled by hand below so
    // bind gets the item root.
    View root = inflater.inflate(R.layout.message_list_item_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the children of rootView by id. If any of the ten lookups fails, no binding is
   * built.
   */
  @NonNull
  public static MessageListItemNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Acts as a shared failure exit: each null result jumps past the return to the exception code.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_right_edge;
      LinearLayout llRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (llRightEdge == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rly_msg;
      RelativeLayout rlyMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlyMsg == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView msgNumText = ViewBindings.findChildViewById(rootView, id);
      if (msgNumText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, matching the
      // constructor's parameter order.
      return new MessageListItemNoticeDialogBinding(contentLayout, ivAvatar, llRightEdge,
          contentLayout, rlyMsg, swipeLayout, tvDelete, msgText, msgNumText, nameText, timeText,
          topText);
    }
    // Turns the last attempted id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
