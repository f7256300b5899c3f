/*
 * Binds the layout main_item_headview_partying to an object holding its ConstraintLayout root, a
 * RelativeLayout, a CircleImageView and two TextViews. Both inflate methods build the view tree
 * and call bind. bind searches for the four children by ID in a fixed order and throws a
 * NullPointerException naming the first ID not found, so a binding is returned only when all four
 * exist.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainItemHeadviewPartyingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout headViewRl;

  /**
   * Resolved from the ID mCircleImageView, which matches this field's name exactly.
   */
  @NonNull
  public final CircleImageView mCircleImageView;

  @NonNull
  public final TextView roleSelTv;

  @NonNull
  public final TextView roomNameTv;

  public MainItemHeadviewPartyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headViewRl, @NonNull CircleImageView mCircleImageView,
      @NonNull TextView roleSelTv, @NonNull TextView roomNameTv) {
    this.rootView = rootView;
    this.headViewRl = headViewRl;
    this.mCircleImageView = mCircleImageView;
    this.roleSelTv = roleSelTv;
    this.roomNameTv = roomNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHeadviewPartyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHeadviewPartyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a requested attach is done by the explicit addView
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_headview_partying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHeadviewPartyingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the view that was
    // not found.
    missingId: {
      id = R.id.head_view_rl;
      RelativeLayout headViewRl = ViewBindings.findChildViewById(rootView, id);
      if (headViewRl == null) {
        break missingId;
      }

      id = R.id.mCircleImageView;
      CircleImageView mCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (mCircleImageView == null) {
        break missingId;
      }

      id = R.id.role_sel_tv;
      TextView roleSelTv = ViewBindings.findChildViewById(rootView, id);
      if (roleSelTv == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainItemHeadviewPartyingBinding((ConstraintLayout) rootView, headViewRl,
          mCircleImageView, roleSelTv, roomNameTv);
    }
    // For example, if head_view_rl and mCircleImageView are found but role_sel_tv is not, id
    // equals R.id.role_sel_tv here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
