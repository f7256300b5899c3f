/*
 * Binds the user_item_mybackpack_list layout, a ConstraintLayout root with seven required
 * children, to final typed fields. Both inflate overloads inflate without attaching and then call
 * bind. bind checks the children in the order of their fields and stops at the first one absent,
 * throwing a NullPointerException that names it. Once all are found, bind casts the root and
 * passes everything to the constructor, which only stores it.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.user.R;

/**
 * Immutable holder whose fields all come from one tree. A new binding is needed for each inflated
 * or recycled root.
 */
public final class UserItemMybackpackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final ImageView dressIv;

  @NonNull
  public final TextView isUseTv;

  /**
   * A ConstraintLayout distinct from rootView, found by ID beneath it. getRoot() returns the outer
   * layout, not this one.
   */
  @NonNull
  public final ConstraintLayout itemContentCl;

  @NonNull
  public final TextView leaveTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  public UserItemMybackpackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLl, @NonNull ImageView dressIv, @NonNull TextView isUseTv,
      @NonNull ConstraintLayout itemContentCl, @NonNull TextView leaveTimeTv,
      @NonNull TextView nameTv, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.containerLl = containerLl;
    this.dressIv = dressIv;
    this.isUseTv = isUseTv;
    this.itemContentCl = itemContentCl;
    this.leaveTimeTv = leaveTimeTv;
    this.nameTv = nameTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMybackpackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMybackpackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based LayoutParams while
    // inflate still returns the layout root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_item_mybackpack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMybackpackListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is set before every lookup, so a break always names the view that failed. Example: if
    // container_ll, dress_iv and is_use_tv are found but item_content_cl is not, the message names
    // item_content_cl, and leave_time_tv, name_tv and num_tv are never looked up.
    missingId: {
      id = R.id.container_ll;
      LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.dress_iv;
      ImageView dressIv = ViewBindings.findChildViewById(rootView, id);
      if (dressIv == null) {
        break missingId;
      }

      id = R.id.is_use_tv;
      TextView isUseTv = ViewBindings.findChildViewById(rootView, id);
      if (isUseTv == null) {
        break missingId;
      }

      id = R.id.item_content_cl;
      ConstraintLayout itemContentCl = ViewBindings.findChildViewById(rootView, id);
      if (itemContentCl == null) {
        break missingId;
      }

      id = R.id.leave_time_tv;
      TextView leaveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new UserItemMybackpackListBinding((ConstraintLayout) rootView, containerLl, dressIv,
          isUseTv, itemContentCl, leaveTimeTv, nameTv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
