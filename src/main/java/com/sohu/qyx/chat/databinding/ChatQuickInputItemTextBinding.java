/*
 * Wraps an inflated quick-input item layout whose root view is itself a BLTextView, so the
 * rootView and textView fields hold the same object. The inflate overloads create the view and
 * pass it to bind, which builds the wrapper.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.sohu.qyx.chat.R;

public final class ChatQuickInputItemTextBinding implements ViewBinding {
  @NonNull
  public final BLTextView rootView;

  @NonNull
  public final BLTextView textView;

  public ChatQuickInputItemTextBinding(@NonNull BLTextView rootView, @NonNull BLTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatQuickInputItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatQuickInputItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view separately, so the returned root is the
    // inflated view rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_quick_input_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatQuickInputItemTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    BLTextView textView = (BLTextView) rootView;

    return new ChatQuickInputItemTextBinding((BLTextView) rootView, textView);
  }
}
