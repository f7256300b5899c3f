/*
 * Binds the common_view_head_title layout without a root of its own: inflate adds its views
 * straight into the given parent and then binds against parent. bind resolves five ids, close_iv,
 * head_view_rl, right_btn_iv, right_btn_tv and title_tv, below whatever view it receives. getRoot
 * returns that view itself, so the root is the caller's container.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;

public final class CommonViewHeadTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout headViewRl;

  @NonNull
  public final ImageView rightBtnIv;

  @NonNull
  public final TextView rightBtnTv;

  @NonNull
  public final TextView titleTv;

  private CommonViewHeadTitleBinding(@NonNull View rootView, @NonNull ImageView closeIv,
      @NonNull RelativeLayout headViewRl, @NonNull ImageView rightBtnIv,
      @NonNull TextView rightBtnTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.headViewRl = headViewRl;
    this.rightBtnIv = rightBtnIv;
    this.rightBtnTv = rightBtnTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it. The check fails with the message
    // parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent for them. Calling this twice on the same parent adds a second copy of the views.
    inflater.inflate(R.layout.common_view_head_title, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewHeadTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.head_view_rl;
      RelativeLayout headViewRl = ViewBindings.findChildViewById(rootView, id);
      if (headViewRl == null) {
        break missingId;
      }

      id = R.id.right_btn_iv;
      ImageView rightBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnIv == null) {
        break missingId;
      }

      id = R.id.right_btn_tv;
      TextView rightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any view whose descendants hold all five
      // ids can be bound.
      return new CommonViewHeadTitleBinding(rootView, closeIv, headViewRl, rightBtnIv, rightBtnTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
