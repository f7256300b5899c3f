/*
 * View binding for chat_layout_enter_view, inflated straight into a given parent that becomes the
 * root. bind finds the SVGAImageView and the TextView under that parent. If either view is
 * missing, binding throws a NullPointerException that names the first missing id.
 */
package com.sohu.qyx.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.chat.R;

import java.util.Objects;

public final class ChatLayoutEnterViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView ivEnter;

  @NonNull
  public final TextView tvEnter;

  public ChatLayoutEnterViewBinding(@NonNull View rootView, @NonNull SVGAImageView ivEnter,
      @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout attaches to parent and the binding then
    // searches it.
    Objects.requireNonNull(parent, "parent");
    // The new views are added to parent, so bind is given parent rather than a separately inflated
    // root.
    inflater.inflate(R.layout.chat_layout_enter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatLayoutEnterViewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported in the exception.
    int id;
    // Failed lookups break out with id set. Only full success returns from inside the block.
    missingId: {
      id = R.id.iv_enter;
      // iv_enter is checked first, so if both views are missing the message names iv_enter.
      SVGAImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      return new ChatLayoutEnterViewBinding(rootView, ivEnter, tvEnter);
    }
    // Converts the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
