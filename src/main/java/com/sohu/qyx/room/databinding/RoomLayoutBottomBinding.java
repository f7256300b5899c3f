/*
 * Maps the room's bottom menu bar, from the room_layout_bottom layout, onto typed fields. These
 * are four image buttons, two BLTextViews and one plain text view. Inflation and binding follow
 * one path: inflate builds the tree and calls bind, which looks up each child in order and builds
 * the binding only when all seven exist. The fields are final and non-null, so code holding a
 * binding can use any of them without checks. A missing child raises an exception naming its
 * resource id instead of yielding a partial binding.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.sohu.qyx.room.R;

public final class RoomLayoutBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton menuGiftButton;

  @NonNull
  public final AppCompatImageButton menuMessageButton;

  @NonNull
  public final AppCompatImageButton menuMoreButton;

  @NonNull
  public final AppCompatImageButton menuVoiceButton;

  @NonNull
  public final BLTextView applyLinkCount;

  @NonNull
  public final TextView menuInput;

  @NonNull
  public final BLTextView userLink;

  public RoomLayoutBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton menuGiftButton,
      @NonNull AppCompatImageButton menuMessageButton,
      @NonNull AppCompatImageButton menuMoreButton,
      @NonNull AppCompatImageButton menuVoiceButton, @NonNull BLTextView applyLinkCount,
      @NonNull TextView menuInput, @NonNull BLTextView userLink) {
    this.rootView = rootView;
    this.menuGiftButton = menuGiftButton;
    this.menuMessageButton = menuMessageButton;
    this.menuMoreButton = menuMoreButton;
    this.menuVoiceButton = menuVoiceButton;
    this.applyLinkCount = applyLinkCount;
    this.menuInput = menuInput;
    this.userLink = userLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, not attached. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. The manual
    // add then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still set to the lookup that returned null. Example: if the buttons
    // and tv_apply_link_count resolve but tv_menu_input does not, id equals R.id.tv_menu_input at
    // the throw.
    missingId: {
      id = R.id.iv_menu_gift;
      AppCompatImageButton menuGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (menuGiftButton == null) {
        break missingId;
      }

      id = R.id.iv_menu_message;
      AppCompatImageButton menuMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuMessageButton == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      AppCompatImageButton menuMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreButton == null) {
        break missingId;
      }

      id = R.id.iv_menu_voice;
      AppCompatImageButton menuVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (menuVoiceButton == null) {
        break missingId;
      }

      id = R.id.tv_apply_link_count;
      BLTextView applyLinkCount = ViewBindings.findChildViewById(rootView, id);
      if (applyLinkCount == null) {
        break missingId;
      }

      id = R.id.tv_menu_input;
      TextView menuInput = ViewBindings.findChildViewById(rootView, id);
      if (menuInput == null) {
        break missingId;
      }

      id = R.id.tv_user_link;
      BLTextView userLink = ViewBindings.findChildViewById(rootView, id);
      if (userLink == null) {
        break missingId;
      }

      // All seven children have been found. The cast requires the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new RoomLayoutBottomBinding((ConstraintLayout) rootView, menuGiftButton,
          menuMessageButton, menuMoreButton, menuVoiceButton, applyLinkCount, menuInput, userLink);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
