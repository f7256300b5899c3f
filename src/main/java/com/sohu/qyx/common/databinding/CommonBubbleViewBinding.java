/*
 * View binding for the common_bubble_view layout, whose root is a BubbleLayout holding one
 * required TextView. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind resolves the child and fails fast if it is absent.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;
import com.sohu.qyx.common.ui.view.BubbleLayout;

public final class CommonBubbleViewBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView tvBubbleContent;

  private CommonBubbleViewBinding(@NonNull BubbleLayout rootView,
      @NonNull TextView tvBubbleContent) {
    this.rootView = rootView;
    this.tvBubbleContent = tvBubbleContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and has no layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so it can generate the root's layout params, but attaching is
    // done by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBubbleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, so the
    // message after it names that view.
    missingId: {
      id = R.id.tv_bubble_content;
      TextView tvBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a BubbleLayout; any other root type throws
      // ClassCastException here.
      return new CommonBubbleViewBinding((BubbleLayout) rootView, tvBubbleContent);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
