/*
 * Binds a layout that is inflated straight into a caller's container, so the binding's root is
 * that container rather than a view of its own. inflate therefore needs a parent: it attaches the
 * layout to that parent and calls bind on it. The parent must then contain tv_enter_bottom and
 * tv_enter_top.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

public final class MessageLayoutEnterViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvEnterBottom;

  @NonNull
  public final TextView tvEnterTop;

  public MessageLayoutEnterViewBinding(@NonNull View rootView, @NonNull TextView tvEnterBottom,
      @NonNull TextView tvEnterTop) {
    this.rootView = rootView;
    this.tvEnterBottom = tvEnterBottom;
    this.tvEnterTop = tvEnterTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a NullPointerException naming parent,
    // before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent for the children.
    inflater.inflate(R.layout.message_layout_enter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutEnterViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tv_enter_bottom;
      TextView tvEnterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBottom == null) {
        break missingId;
      }

      id = R.id.tv_enter_top;
      TextView tvEnterTop = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTop == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type is accepted as the
      // root.
      return new MessageLayoutEnterViewBinding(rootView, tvEnterBottom, tvEnterTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
