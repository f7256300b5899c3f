/*
 * Binds the chat message row, which has a LinearLayout root, a nickname label, a message label and
 * four SVGAImageView children. inflate creates the row and then calls bind. bind fetches the four
 * image views and then the two labels in a fixed order. The first ID that cannot be found ends the
 * lookup with a NullPointerException naming it, so a returned binding never holds a null view.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

public final class RoomItemMsgChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The four SVGAImageView fields are looked up under separate IDs, bottom-left, bottom-right,
   * upper-left and upper-right. Each must be present for bind to succeed.
   */
  @NonNull
  public final SVGAImageView ivBottomLeft;

  @NonNull
  public final SVGAImageView ivBottomRight;

  @NonNull
  public final SVGAImageView ivUpperLeft;

  @NonNull
  public final SVGAImageView ivUpperRight;

  @NonNull
  public final TextView tvMessageItemMsg;

  @NonNull
  public final TextView tvMessageItemNickname;

  public RoomItemMsgChatBinding(@NonNull LinearLayout rootLayout,
      @NonNull SVGAImageView ivBottomLeft, @NonNull SVGAImageView ivBottomRight,
      @NonNull SVGAImageView ivUpperLeft, @NonNull SVGAImageView ivUpperRight,
      @NonNull TextView tvMessageItemMsg, @NonNull TextView tvMessageItemNickname) {
    this.rootLayout = rootLayout;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomRight = ivBottomRight;
    this.ivUpperLeft = ivUpperLeft;
    this.ivUpperRight = ivUpperRight;
    this.tvMessageItemMsg = tvMessageItemMsg;
    this.tvMessageItemNickname = tvMessageItemNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomItemMsgChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemMsgChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the result is the row's LinearLayout rather than the
    // parent. When attachToParent is true, the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.room_item_msg_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemMsgChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the IDs are written. If iv_upper_right is missing, the first three
    // image views are found, the fourth check breaks out, and id still holds iv_upper_right for
    // the message.
    missingId: {
      id = R.id.iv_bottom_left;
      SVGAImageView ivBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right;
      SVGAImageView ivBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_upper_left;
      SVGAImageView ivUpperLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperLeft == null) {
        break missingId;
      }

      id = R.id.iv_upper_right;
      SVGAImageView ivUpperRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperRight == null) {
        break missingId;
      }

      id = R.id.tv_message_item_msg;
      TextView tvMessageItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemMsg == null) {
        break missingId;
      }

      id = R.id.tv_message_item_nickname;
      TextView tvMessageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemNickname == null) {
        break missingId;
      }

      // Casting the root happens only once all six children exist. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new RoomItemMsgChatBinding((LinearLayout) rootView, ivBottomLeft, ivBottomRight,
          ivUpperLeft, ivUpperRight, tvMessageItemMsg, tvMessageItemNickname);
    }
    // This is reached only by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
