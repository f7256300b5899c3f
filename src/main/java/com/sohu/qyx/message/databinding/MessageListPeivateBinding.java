/*
 * Binds the message_list_peivate layout and references no child views, so the binding only keeps a
 * root View.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sohu.qyx.message.R;

import java.util.Objects;

public final class MessageListPeivateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public MessageListPeivateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListPeivateBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, and bind then takes parent
    // itself as the root, so getRoot() returns the container that was passed in rather than a new
    // view.
    inflater.inflate(R.layout.message_list_peivate, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageListPeivateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageListPeivateBinding(rootView);
  }
}
