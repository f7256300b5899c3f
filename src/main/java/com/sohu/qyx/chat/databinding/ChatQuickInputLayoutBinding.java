/*
 * Wraps an inflated quick-input layout whose root is a QuickInputLayout containing a RecyclerView.
 * The inflate overloads build the view tree and pass it to bind, which finds the RecyclerView by
 * ID and fails at once if the layout lacks it.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.chat.R;
import com.sohu.qyx.chat.ui.view.QuickInputLayout;

public final class ChatQuickInputLayoutBinding implements ViewBinding {
  @NonNull
  public final QuickInputLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ChatQuickInputLayoutBinding(@NonNull QuickInputLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public QuickInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatQuickInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatQuickInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_quick_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatQuickInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block to one shared error path. That path reports
    // the resource name of the missing ID, so a binding is never returned with a null field.
    missingId: {
      id = R.id.rv_quick_input;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a QuickInputLayout.
      return new ChatQuickInputLayoutBinding((QuickInputLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
