/*
 * Holds typed references to the views of the message_dialog_input layout: an input row with a text
 * field, a face icon, a send button, a left text label and a nested emoji section. Callers either
 * use an inflate overload, which delegates to bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by id. If any is absent it throws a NullPointerException
 * naming the first id it could not find, so a returned instance always has every field set.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.sohu.qyx.message.R;

public final class MessageDialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout messageInputLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final BLLinearLayout inputContainer;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final TextView inputLeftText;

  /**
   * Not a view but a nested binding, built by passing the view with id message_vp_emoji to
   * MessageNormalEmojiBinding.bind.
   */
  @NonNull
  public final MessageNormalEmojiBinding emojiBinding;

  public MessageDialogInputBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout messageInputLayout, @NonNull Button sendButton,
      @NonNull BLLinearLayout inputContainer, @NonNull EditText inputEditText,
      @NonNull ImageView faceIcon, @NonNull TextView inputLeftText,
      @NonNull MessageNormalEmojiBinding emojiBinding) {
    this.rootView = rootView;
    this.messageInputLayout = messageInputLayout;
    this.sendButton = sendButton;
    this.inputContainer = inputContainer;
    this.inputEditText = inputEditText;
    this.faceIcon = faceIcon;
    this.inputLeftText = inputLeftText;
    this.emojiBinding = emojiBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; the root is
    // not attached here. Attaching happens below only on request, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.message_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogInputBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this labeled block leaves id holding
    // the view that was not found. The checks run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.ll_message_input;
      BLLinearLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.message_btn_send;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.message_cl_input;
      BLLinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.message_et_input;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.message_iv_face;
      ImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.message_tv_input_left;
      TextView inputLeftText = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftText == null) {
        break missingId;
      }

      id = R.id.message_vp_emoji;
      View emojiBinding = ViewBindings.findChildViewById(rootView, id);
      if (emojiBinding == null) {
        break missingId;
      }
      // Here the emoji view is only checked for null; anything further about its contents is up to
      // the nested bind call.
      MessageNormalEmojiBinding binding_emojiBinding = MessageNormalEmojiBinding.bind(emojiBinding);

      return new MessageDialogInputBinding((LinearLayout) rootView, messageInputLayout, sendButton,
          inputContainer, inputEditText, faceIcon, inputLeftText, binding_emojiBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
