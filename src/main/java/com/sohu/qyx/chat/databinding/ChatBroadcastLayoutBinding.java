/*
 * View binding for chat_broadcast_layout. The layout is inflated straight into a given parent,
 * which then serves as the root, and bind finds the BroadcastTextView under that root. A missing
 * view ends in a NullPointerException that names its resource id.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.chat.R;
import com.sohu.qyx.chat.ui.widget.BroadcastTextView;

import java.util.Objects;

public final class ChatBroadcastLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BroadcastTextView chatBroadcastText;

  public ChatBroadcastLayoutBinding(@NonNull View rootView,
      @NonNull BroadcastTextView chatBroadcastText) {
    this.rootView = rootView;
    this.chatBroadcastText = chatBroadcastText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views land inside it and it becomes the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so bind searches the parent
    // rather than a separate inflated root.
    inflater.inflate(R.layout.chat_broadcast_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatBroadcastLayoutBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported in the exception.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id. A successful run
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.chat_broadcast_text;
      BroadcastTextView chatBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (chatBroadcastText == null) {
        break missingId;
      }

      return new ChatBroadcastLayoutBinding(rootView, chatBroadcastText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
