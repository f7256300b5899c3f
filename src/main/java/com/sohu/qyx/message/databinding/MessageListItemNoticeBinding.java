/*
 * Binds one notice row of a message list: it inflates the message_list_item_notice layout, or
 * accepts an already inflated root, and gathers its avatar, text views and swipe container into
 * final fields. Both inflate overloads end in bind, which looks up each required child in a fixed
 * order and throws if any is absent, so a binding either holds every view or is never created. The
 * root LinearLayout is stored twice, as rootView and as contentLayout.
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

public final class MessageListItemNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentLayout, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout llRightEdge;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rlyMsg;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView deleteText;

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

  /**
   * Stores the references as given, with no null or type checks; bind is the path that checks them
   * before calling here.
   */
  public MessageListItemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout llRightEdge,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rlyMsg,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView deleteText,
      @NonNull TextView msgText, @NonNull TextView msgNumText, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.llRightEdge = llRightEdge;
    this.contentLayout = contentLayout;
    this.rlyMsg = rlyMsg;
    this.swipeLayout = swipeLayout;
    this.deleteText = deleteText;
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

  @NonNull
  public static MessageListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately lets the inflater build layout params for the
    // parent's type while still returning the item root rather than the parent.
    View root = inflater.inflate(R.layout.message_list_item_notice, parent, false);
    // Attaching happens only after inflation, so bind below always receives the row root; a null
    // parent with attachToParent true reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the code after the block only runs on failure.
    missingId: {
      // id is assigned before each search so that, if this search returns null, the error message
      // names exactly this view.
      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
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

      // contentLayout fills both the rootView and contentLayout slots; the cast above it throws
      // ClassCastException if the root is not a LinearLayout.
      return new MessageListItemNoticeBinding(contentLayout, avatar, llRightEdge,
          contentLayout, rlyMsg, swipeLayout, deleteText, msgText, msgNumText, nameText,
          timeText, topText);
    }
    // getResourceName gives the qualified package:id/name form, which makes the failing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
