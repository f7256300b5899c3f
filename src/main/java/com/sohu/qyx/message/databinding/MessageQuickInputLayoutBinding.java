/*
 * Binds the message_quick_input_layout layout, whose root is a QuickInputLayout containing one
 * RecyclerView. inflate creates the tree and passes it to bind, which finds rv_quick_input and
 * then casts the root. If the RecyclerView is absent, bind throws a NullPointerException carrying
 * its resource name.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;
import com.sohu.qyx.message.ui.widget.QuickInputLayout;

public final class MessageQuickInputLayoutBinding implements ViewBinding {
  @NonNull
  public final QuickInputLayout rootView;

  @NonNull
  public final RecyclerView rvQuickInput;

  public MessageQuickInputLayoutBinding(@NonNull QuickInputLayout rootView,
      @NonNull RecyclerView rvQuickInput) {
    this.rootView = rootView;
    this.rvQuickInput = rvQuickInput;
  }

  @Override
  @NonNull
  public QuickInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageQuickInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageQuickInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies LayoutParams here; attaching happens through
    // addView, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.message_quick_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageQuickInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_quick_input;
      RecyclerView rvQuickInput = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickInput == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing rv_quick_input is reported before a
      // wrong root type could throw ClassCastException.
      return new MessageQuickInputLayoutBinding((QuickInputLayout) rootView, rvQuickInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
