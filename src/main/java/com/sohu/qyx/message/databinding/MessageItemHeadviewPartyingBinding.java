/*
 * Binds the message_item_headview_partying layout: a ConstraintLayout root holding a
 * RelativeLayout, a circular head image and a nickname text. inflate builds the view tree and
 * hands its root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemHeadviewPartyingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks up this view, headImage and nicknameText independently from the root, so how they
   * are nested in the layout does not affect binding.
   */
  @NonNull
  public final RelativeLayout headViewLayout;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView nicknameText;

  public MessageItemHeadviewPartyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headViewLayout, @NonNull CircleImageView headImage,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.headViewLayout = headViewLayout;
    this.headImage = headImage;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemHeadviewPartyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemHeadviewPartyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which bind needs;
    // addView then attaches it when requested.
    View root = inflater.inflate(R.layout.message_item_headview_partying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemHeadviewPartyingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_view_rl;
      RelativeLayout headViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headViewLayout == null) {
        break missingId;
      }

      // The head image is looked up under mCircleImageView, not under a head id; renaming that id
      // in the layout requires changing this lookup.
      id = R.id.mCircleImageView;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      return new MessageItemHeadviewPartyingBinding((ConstraintLayout) rootView, headViewLayout,
          headImage, nicknameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
