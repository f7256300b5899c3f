/*
 * Binds the main_item_seat_head_img layout, a LinearLayout root with one CircleImageView child, to
 * a typed object. The inflate methods and direct callers all end in bind, which stops with the
 * resource name of mic_head_iv when that child is absent.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainItemSeatHeadImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView micHeadIv;

  public MainItemSeatHeadImgBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView micHeadIv) {
    this.rootView = rootView;
    this.micHeadIv = micHeadIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSeatHeadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSeatHeadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // The explicit addView then attaches only on request, so attachToParent set to true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.main_item_seat_head_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSeatHeadImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mic_head_iv;
      CircleImageView micHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (micHeadIv == null) {
        break missingId;
      }

      // Reached only once mic_head_iv is found. The root itself is cast to LinearLayout, so a
      // layout with another root type throws ClassCastException here.
      return new MainItemSeatHeadImgBinding((LinearLayout) rootView, micHeadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
