/*
 * Wraps the message_emoji_item layout, whose root is itself a single ImageView, so no child lookup
 * is needed and bind just casts the given root.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.message.R;

import java.util.Objects;

public final class MessageEmojiItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public MessageEmojiItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below; passing the parent still lets the inflater produce
    // layout parameters suited to it.
    View root = inflater.inflate(R.layout.message_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEmojiItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not an ImageView fails at the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new MessageEmojiItemBinding((ImageView) rootView);
  }
}
