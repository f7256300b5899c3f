/*
 * Binds the message_quick_input_item_text layout, whose root is itself a BLTextView with no child
 * views, so the one view is exposed both as rootView and as textView.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.sohu.qyx.message.R;

public final class MessageQuickInputItemTextBinding implements ViewBinding {
  @NonNull
  public final BLTextView rootView;

  @NonNull
  public final BLTextView textView;

  public MessageQuickInputItemTextBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageQuickInputItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageQuickInputItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_quick_input_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageQuickInputItemTextBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name before any cast, so the caller gets
    // NullPointerException("rootView") rather than a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens because the root is the text view; a layout whose root is not a
    // BLTextView throws ClassCastException here.
    BLTextView textView = (BLTextView) rootView;

    return new MessageQuickInputItemTextBinding((BLTextView) rootView, textView);
  }
}
