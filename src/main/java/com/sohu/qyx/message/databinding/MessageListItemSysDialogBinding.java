/*
 * Holds typed references to the views of the message_list_item_sys_dialog layout: a RelativeLayout
 * root with an ImageView, a RelativeLayout, a TextView, a SuperSwipeRefreshLayout and a
 * RecyclerView. Callers use inflate, which builds the view tree and passes it to bind. bind looks
 * up each child by ID and either returns a binding whose fields are all set or throws, so a
 * binding made by bind never holds a null view.
 */
package com.sohu.qyx.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout;
import com.sohu.qyx.message.R;

public final class MessageListItemSysDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final SuperSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView ryViewSys;

  @NonNull
  public final TextView tvTitle;

  public MessageListItemSysDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imBack, @NonNull SuperSwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView ryViewSys,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.ryViewSys = ryViewSys;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemSysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and gets no LayoutParams from a
    // container, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemSysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent is used only to build the root's LayoutParams and
    // attaching is left to the explicit addView below; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_list_item_sys_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemSysDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the first
    // missing view in this order; only when all five lookups succeed is the constructor reached.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.ry_view_sys;
      RecyclerView ryViewSys = ViewBindings.findChildViewById(rootView, id);
      if (ryViewSys == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageListItemSysDialogBinding((RelativeLayout) rootView, imBack, refreshLayout,
          rlTitle, ryViewSys, tvTitle);
    }
    // getResourceName turns the int ID into its package:type/name text, so a missing
    // refresh_layout, for example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
