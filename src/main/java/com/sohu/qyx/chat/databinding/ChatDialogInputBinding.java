/*
 * View binding for chat_dialog_input. bind looks up eleven views under the root in a fixed order,
 * binds the view with id chat_vp_emoji as a nested ChatNormalEmojiBinding, and stores the results
 * in final fields. The first view not found aborts binding with a NullPointerException naming that
 * id. The two inflate overloads both create the layout and end in bind.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRadioButton;
import com.sohu.qyx.chat.R;

public final class ChatDialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final BLLinearLayout chatInputLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvInputLeft;

  /**
   * Wraps the view found under chat_vp_emoji. Its own indicator and pager come from
   * ChatNormalEmojiBinding.bind, which may throw for ids inside that panel.
   */
  @NonNull
  public final ChatNormalEmojiBinding emojiBinding;

  /**
   * This holds the stub itself. Once the stub is inflated it removes itself from the hierarchy,
   * and this reference no longer points at the shown view.
   */
  @NonNull
  public final ViewStub quickInputStub;

  @NonNull
  public final BLConstraintLayout llChatInput;

  @NonNull
  public final BLRadioButton rbBroadcast;

  @NonNull
  public final BLRadioButton rbPublic;

  @NonNull
  public final RadioGroup rgChatType;

  public ChatDialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull BLLinearLayout chatInputLayout, @NonNull EditText etInput,
      @NonNull ImageView ivFace, @NonNull TextView tvInputLeft,
      @NonNull ChatNormalEmojiBinding emojiBinding, @NonNull ViewStub quickInputStub,
      @NonNull BLConstraintLayout llChatInput, @NonNull BLRadioButton rbBroadcast,
      @NonNull BLRadioButton rbPublic, @NonNull RadioGroup rgChatType) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatInputLayout = chatInputLayout;
    this.etInput = etInput;
    this.ivFace = ivFace;
    this.tvInputLeft = tvInputLeft;
    this.emojiBinding = emojiBinding;
    this.quickInputStub = quickInputStub;
    this.llChatInput = llChatInput;
    this.rbBroadcast = rbBroadcast;
    this.rbPublic = rbPublic;
    this.rgChatType = rgChatType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. It is added below only if requested, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.chat_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogInputBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported in the exception.
    int id;
    // The lookup order decides which id is reported when several views are missing, because
    // binding stops at the first missing one.
    missingId: {
      id = R.id.chat_btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_cl_input;
      BLLinearLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.chat_iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.chat_tv_input_left;
      TextView tvInputLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLeft == null) {
        break missingId;
      }

      id = R.id.chat_vp_emoji;
      // This is fetched as a plain View because ChatNormalEmojiBinding.bind does its own cast and
      // child lookups.
      View vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }
      ChatNormalEmojiBinding emojiBinding = ChatNormalEmojiBinding.bind(vpEmoji);

      id = R.id.chat_vs_quick_input;
      ViewStub quickInputStub = ViewBindings.findChildViewById(rootView, id);
      if (quickInputStub == null) {
        break missingId;
      }

      id = R.id.ll_chat_input;
      BLConstraintLayout llChatInput = ViewBindings.findChildViewById(rootView, id);
      if (llChatInput == null) {
        break missingId;
      }

      id = R.id.rb_broadcast;
      BLRadioButton rbBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (rbBroadcast == null) {
        break missingId;
      }

      id = R.id.rb_public;
      BLRadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rg_chat_type;
      RadioGroup rgChatType = ViewBindings.findChildViewById(rootView, id);
      if (rgChatType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // rather than the missing-view exception.
      return new ChatDialogInputBinding((LinearLayout) rootView, btnSend, chatInputLayout, etInput,
          ivFace, tvInputLeft, emojiBinding, quickInputStub, llChatInput, rbBroadcast, rbPublic,
          rgChatType);
    }
    // Reached only through a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
