/*
 * Binds the common_layout_empty layout, a LinearLayout holding a message TextView and an
 * ImageView, to typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id and either returns a binding holding them or throws, naming the
 * first id it could not find.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final ImageView icEmpty;

  private CommonLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyMsg,
      @NonNull ImageView icEmpty) {
    this.rootView = rootView;
    this.emptyMsg = emptyMsg;
    this.icEmpty = icEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the call still
    // returns the inflated root rather than parent. addView then attaches it when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id, so if empty_msg is
    // found but ic_empty is not, the thrown message names ic_empty.
    missingId: {
      id = R.id.empty_msg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.ic_empty;
      ImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      return new CommonLayoutEmptyBinding((LinearLayout) rootView, emptyMsg, icEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
