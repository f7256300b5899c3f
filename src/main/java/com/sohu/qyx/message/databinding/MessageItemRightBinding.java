/*
 * Holds typed references to the views of the message_item_right layout so callers skip repeated id
 * lookups. Either inflate method builds the view tree and hands its root to bind. bind resolves
 * eight children in a fixed order and passes them, with the root, to the constructor. Every field
 * is final and non-null once an instance exists, because bind throws on the first child it cannot
 * find and never returns a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemRightBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout only after all eight lookups succeed, so a layout
   * with another root type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorTipsTv;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final SVGAImageView headSvgaIv;

  @NonNull
  public final ImageView imFleshChat;

  @NonNull
  public final ImageView imWarnChatR;

  @NonNull
  public final CircleImageView ivUserR;

  @NonNull
  public final TextView tvContentR;

  @NonNull
  public final TextView tvTimeR;

  public MessageItemRightBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTipsTv,
      @NonNull RelativeLayout headRl, @NonNull SVGAImageView headSvgaIv,
      @NonNull ImageView imFleshChat, @NonNull ImageView imWarnChatR, @NonNull CircleImageView ivUserR,
      @NonNull TextView tvContentR, @NonNull TextView tvTimeR) {
    this.rootView = rootView;
    this.errorTipsTv = errorTipsTv;
    this.headRl = headRl;
    this.headSvgaIv = headSvgaIv;
    this.imFleshChat = imFleshChat;
    this.imWarnChatR = imWarnChatR;
    this.ivUserR = ivUserR;
    this.tvContentR = tvContentR;
    this.tvTimeR = tvTimeR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done separately
    // below, so bind always receives the row root and not the parent. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemRightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names exactly the absent view.
      // Example: if error_tips_tv and head_rl resolve but head_svga_iv does not, id holds
      // R.id.head_svga_iv and the last five lookups never run.
      id = R.id.error_tips_tv;
      TextView errorTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsTv == null) {
        break missingId;
      }

      id = R.id.head_rl;
      RelativeLayout headRl = ViewBindings.findChildViewById(rootView, id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.head_svga_iv;
      SVGAImageView headSvgaIv = ViewBindings.findChildViewById(rootView, id);
      if (headSvgaIv == null) {
        break missingId;
      }

      id = R.id.im_flesh_chat;
      ImageView imFleshChat = ViewBindings.findChildViewById(rootView, id);
      if (imFleshChat == null) {
        break missingId;
      }

      id = R.id.im_warn_chat_r;
      ImageView imWarnChatR = ViewBindings.findChildViewById(rootView, id);
      if (imWarnChatR == null) {
        break missingId;
      }

      id = R.id.iv_user_r;
      CircleImageView ivUserR = ViewBindings.findChildViewById(rootView, id);
      if (ivUserR == null) {
        break missingId;
      }

      id = R.id.tv_content_r;
      TextView tvContentR = ViewBindings.findChildViewById(rootView, id);
      if (tvContentR == null) {
        break missingId;
      }

      id = R.id.tv_time_r;
      TextView tvTimeR = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeR == null) {
        break missingId;
      }

      return new MessageItemRightBinding((LinearLayout) rootView, errorTipsTv, headRl, headSvgaIv,
          imFleshChat, imWarnChatR, ivUserR, tvContentR, tvTimeR);
    }
    // getResourceName returns a string of the form package:id/entry, so the message carries the
    // readable id name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
