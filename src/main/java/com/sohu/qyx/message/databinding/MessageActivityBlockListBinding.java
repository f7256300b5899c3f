/*
 * Wraps the views of the message_activity_block_list layout so callers reach its back button,
 * title bar, title text, refresh container and list through typed fields instead of repeated
 * lookups. Callers either inflate the layout with inflate, which hands the new tree to bind, or
 * pass an existing tree straight to bind. bind resolves every required child and only then builds
 * the object. The fields are final and set once, so a binding stays tied to the tree it was made
 * from.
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

public final class MessageActivityBlockListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's outermost element has to be
   * a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  public MessageActivityBlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imBack, @NonNull RecyclerView recyclerView,
      @NonNull SuperSwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply, and the tree is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the parent's layout params while leaving
    // attachment to the explicit addView below; attachToParent true with a null parent fails at
    // that addView.
    View root = inflater.inflate(R.layout.message_activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityBlockListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Children are resolved in a fixed order and the first absent one ends the search, so only
    // that id is reported even when several are missing.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SuperSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five
      // children were found.
      return new MessageActivityBlockListBinding((RelativeLayout) rootView, imBack, recyclerView,
          swipeRefreshLayout, rlTitle, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, with package, type and entry,
    // so the message names the view; the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
