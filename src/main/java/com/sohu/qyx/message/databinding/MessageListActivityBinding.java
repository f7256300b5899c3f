/*
 * Binds the message_list_activity layout: a LinearLayout root holding two text views, two images,
 * a RelativeLayout, a SuperSwipeRefreshLayout and a RecyclerView. Both inflate overloads end in
 * bind. bind resolves the seven children in declaration order and passes them, with the root, to
 * the constructor, so every field of a returned instance is non-null. A missing child aborts with
 * a NullPointerException naming the first absent id.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.message.R;

public final class MessageListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fansCountTv;

  @NonNull
  public final ImageView fansIv;

  @NonNull
  public final RelativeLayout fansRl;

  @NonNull
  public final ImageView imSetting;

  /**
   * refresh_layout, ry_view and tv_title are also the ids MessageListActivityDialogBinding
   * resolves, though there they sit under a FrameLayout root.
   */
  @NonNull
  public final SuperSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ryView;

  @NonNull
  public final TextView tvTitle;

  public MessageListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fansCountTv, @NonNull ImageView fansIv, @NonNull RelativeLayout fansRl,
      @NonNull ImageView imSetting, @NonNull SuperSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView ryView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fansCountTv = fansCountTv;
    this.fansIv = fansIv;
    this.fansRl = fansRl;
    this.imSetting = imSetting;
    this.refreshLayout = refreshLayout;
    this.ryView = ryView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters only. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.message_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups stop at the first null. Example: if fans_count_tv, fans_iv and fans_rl resolve but
      // im_setting is absent, id is R.id.im_setting, the last three lookups are skipped and the
      // message ends in id/im_setting.
      id = R.id.fans_count_tv;
      TextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
        break missingId;
      }

      id = R.id.fans_iv;
      ImageView fansIv = ViewBindings.findChildViewById(rootView, id);
      if (fansIv == null) {
        break missingId;
      }

      id = R.id.fans_rl;
      RelativeLayout fansRl = ViewBindings.findChildViewById(rootView, id);
      if (fansRl == null) {
        break missingId;
      }

      id = R.id.im_setting;
      ImageView imSetting = ViewBindings.findChildViewById(rootView, id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ry_view;
      RecyclerView ryView = ViewBindings.findChildViewById(rootView, id);
      if (ryView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Because it runs only after all seven lookups
      // succeed, a wrong root type shows up as ClassCastException rather than as the missing-view
      // message.
      return new MessageListActivityBinding((LinearLayout) rootView, fansCountTv, fansIv, fansRl,
          imSetting, refreshLayout, ryView, tvTitle);
    }
    // getResourceName yields package:type/entry, so the message carries the readable id name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
