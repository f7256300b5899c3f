/*
 * View binding for the common_dialog_share layout, rooted at a ConstraintLayout with five required
 * children: four LinearLayouts and one TextView. Both inflate overloads end in bind, which can
 * also wrap a view inflated elsewhere. bind resolves each child by id and throws
 * NullPointerException naming the first missing one, so a constructed binding has no null fields.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout momentsLl;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout wechatLl;

  @NonNull
  public final LinearLayout zoneLl;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private CommonDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout momentsLl, @NonNull LinearLayout qqLl, @NonNull TextView titleTv,
      @NonNull LinearLayout wechatLl, @NonNull LinearLayout zoneLl) {
    this.rootView = rootView;
    this.momentsLl = momentsLl;
    this.qqLl = qqLl;
    this.titleTv = titleTv;
    this.wechatLl = wechatLl;
    this.zoneLl = zoneLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it generate layout params for the root, and
    // addView then attaches it; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow alphabetical id order: moments_ll, qq_ll, title_tv, wechat_ll, zone_ll. If
    // both qq_ll and zone_ll are missing, the exception names qq_ll.
    missingId: {
      id = R.id.moments_ll;
      LinearLayout momentsLl = ViewBindings.findChildViewById(rootView, id);
      if (momentsLl == null) {
        break missingId;
      }

      id = R.id.qq_ll;
      LinearLayout qqLl = ViewBindings.findChildViewById(rootView, id);
      if (qqLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechat_ll;
      LinearLayout wechatLl = ViewBindings.findChildViewById(rootView, id);
      if (wechatLl == null) {
        break missingId;
      }

      id = R.id.zone_ll;
      LinearLayout zoneLl = ViewBindings.findChildViewById(rootView, id);
      if (zoneLl == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new CommonDialogShareBinding((ConstraintLayout) rootView, momentsLl, qqLl, titleTv,
          wechatLl, zoneLl);
    }
    // id still holds the lookup that failed, and getResourceName makes it readable for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
