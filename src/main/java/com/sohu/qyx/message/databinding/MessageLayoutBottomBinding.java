/*
 * Binds the message_layout_bottom layout, whose ConstraintLayout root holds an
 * AppCompatImageButton and a TextView. Callers get an instance from inflate or bind, and both
 * paths end in bind. bind checks iv_menu_emo before tv_menu_input and throws on the first one that
 * is missing.
 */
package com.sohu.qyx.message.databinding;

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

import com.sohu.qyx.message.R;

public final class MessageLayoutBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivMenuEmo;

  @NonNull
  public final TextView tvMenuInput;

  public MessageLayoutBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivMenuEmo, @NonNull TextView tvMenuInput) {
    this.rootView = rootView;
    this.ivMenuEmo = ivMenuEmo;
    this.tvMenuInput = tvMenuInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but attaching happens only through
    // addView below. In both cases getRoot returns the bar itself.
    View root = inflater.inflate(R.layout.message_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBottomBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_menu_emo;
      // The generic lookup is assigned to AppCompatImageButton. If the view under this id is
      // another class, the assignment throws ClassCastException rather than reporting a missing
      // view.
      AppCompatImageButton ivMenuEmo = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEmo == null) {
        break missingId;
      }

      id = R.id.tv_menu_input;
      TextView tvMenuInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuInput == null) {
        break missingId;
      }

      return new MessageLayoutBottomBinding((ConstraintLayout) rootView, ivMenuEmo, tvMenuInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
