/*
 * Binds the message_item_left layout, a LinearLayout row with a head area (a RelativeLayout, an
 * SVGA animation view and a circular user image), content and time texts, an error tips text and
 * two status icons. inflate optionally attaches the root to a parent and delegates to bind. bind
 * resolves all eight children by id in the order of its checks and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class MessageItemLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorTipsText;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * bind only finds this view; loading or playing anything in it is left to callers.
   */
  @NonNull
  public final SVGAImageView headSvgaImage;

  @NonNull
  public final ImageView fleshIcon;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the given references in final fields, so the binding refers to the same view objects
   * for its whole life.
   */
  public MessageItemLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTipsText,
      @NonNull RelativeLayout headLayout, @NonNull SVGAImageView headSvgaImage,
      @NonNull ImageView fleshIcon, @NonNull ImageView warnIcon, @NonNull CircleImageView userImage,
      @NonNull TextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.errorTipsText = errorTipsText;
    this.headLayout = headLayout;
    this.headSvgaImage = headSvgaImage;
    this.fleshIcon = fleshIcon;
    this.warnIcon = warnIcon;
    this.userImage = userImage;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the row root itself; the explicit
    // addView below then attaches it, and fails if the parent is null.
    View root = inflater.inflate(R.layout.message_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLeftBinding bind(@NonNull View rootView) {
    int id;
    // A missing view stops the chain at its check. For a layout without im_warn_chat_l, the first
    // four lookups succeed, id is left at im_warn_chat_l, and the message reports that name.
    missingId: {
      id = R.id.error_tips_tv;
      TextView errorTipsText = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsText == null) {
        break missingId;
      }

      id = R.id.head_rl;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_svga_iv;
      SVGAImageView headSvgaImage = ViewBindings.findChildViewById(rootView, id);
      if (headSvgaImage == null) {
        break missingId;
      }

      id = R.id.im_flesh_chat_l;
      ImageView fleshIcon = ViewBindings.findChildViewById(rootView, id);
      if (fleshIcon == null) {
        break missingId;
      }

      id = R.id.im_warn_chat_l;
      ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_l;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.tv_content_l;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time_l;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all children are found, so a wrong
      // root type is reported as a ClassCastException rather than as a missing id.
      return new MessageItemLeftBinding((LinearLayout) rootView, errorTipsText, headLayout,
          headSvgaImage, fleshIcon, warnIcon, userImage, contentText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
