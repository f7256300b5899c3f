/*
 * Binds the single BroadcastTextView of message_broadcast_layout, whose contents are inflated
 * straight into a caller-supplied parent rather than under a root of their own. The parent
 * therefore serves as the binding's root, and bind finds the text view inside it.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;
import com.sohu.qyx.message.ui.widget.BroadcastTextView;

import java.util.Objects;

public final class MessageBroadcastLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BroadcastTextView broadcastText;

  public MessageBroadcastLayoutBinding(@NonNull View rootView,
      @NonNull BroadcastTextView broadcastText) {
    this.rootView = rootView;
    this.broadcastText = broadcastText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, which
    // is why parent, not the inflate result, is bound next.
    inflater.inflate(R.layout.message_broadcast_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageBroadcastLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.message_broadcast_text;
      BroadcastTextView broadcastText = ViewBindings.findChildViewById(rootView, id);
      if (broadcastText == null) {
        break missingId;
      }

      return new MessageBroadcastLayoutBinding(rootView, broadcastText);
    }
    // Reached only when message_broadcast_text is absent under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
