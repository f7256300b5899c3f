/*
 * Binds the message_dialog_input1 layout: a Button, a LinearLayout, an EditText, an ImageView, a
 * TextView, and the view at message_vp_emoji. bind finds the five direct views, then locates the
 * emoji container as a plain View and hands it to MessageNormalEmojiBinding.bind, storing the
 * returned binding rather than the view. The object is only assembled after all six lookups and
 * the nested bind have succeeded.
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

import com.sohu.qyx.message.R;

public final class MessageDialogInput1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvInputLeft;

  /**
   * Holds the binding that MessageNormalEmojiBinding.bind built from the message_vp_emoji view,
   * not that view itself.
   */
  @NonNull
  public final MessageNormalEmojiBinding vpEmoji;

  /**
   * Stores references only; an instance made here skips the lookups and nested bind that bind
   * performs.
   */
  public MessageDialogInput1Binding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull LinearLayout clInput, @NonNull EditText etInput, @NonNull ImageView ivFace,
      @NonNull TextView tvInputLeft, @NonNull MessageNormalEmojiBinding vpEmoji) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clInput = clInput;
    this.etInput = etInput;
    this.ivFace = ivFace;
    this.tvInputLeft = tvInputLeft;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogInput1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogInput1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root is the inflated layout itself; addView below then requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_dialog_input1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogInput1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Every id in this layout carries the message_ prefix, and they are tried in the order
    // written; the first one absent is the one reported.
    missingId: {
      id = R.id.message_btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.message_cl_input;
      LinearLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.message_et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.message_iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.message_tv_input_left;
      TextView tvInputLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLeft == null) {
        break missingId;
      }

      id = R.id.message_vp_emoji;
      // Found as a plain View and only checked for presence here; resolving its own children is
      // left to the nested bind.
      View vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }
      // Runs only after all six lookups succeed; nothing here catches what it throws, so its error
      // propagates in place of the missing-view error below.
      MessageNormalEmojiBinding binding_vpEmoji = MessageNormalEmojiBinding.bind(vpEmoji);

      return new MessageDialogInput1Binding((LinearLayout) rootView, btnSend, clInput, etInput,
          ivFace, tvInputLeft, binding_vpEmoji);
    }
    // id names whichever of the six ids was first absent, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
