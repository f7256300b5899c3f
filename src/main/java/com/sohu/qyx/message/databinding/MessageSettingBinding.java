/*
 * Wraps the views of the message_setting layout in typed fields so callers can reach them without
 * their own lookups. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds each required child by ID and builds the binding. If any child is missing, bind throws a
 * NullPointerException naming that ID, so a binding object exists only when all nine child views
 * were found. The root is cast to LinearLayout, so the layout's top element must be one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.message.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built from.
 */
public final class MessageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchCompat swAll;

  @NonNull
  public final SwitchCompat swTen;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNotices;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTen;

  @NonNull
  public final TextView tvTitle;

  public MessageSettingBinding(@NonNull LinearLayout root, @NonNull ImageView imBack,
      @NonNull RelativeLayout rlTitle, @NonNull SwitchCompat swAll, @NonNull SwitchCompat swTen,
      @NonNull TextView tvAll, @NonNull TextView tvNotices, @NonNull TextView tvRight,
      @NonNull TextView tvTen, @NonNull TextView tvTitle) {
    this.root = root;
    this.imBack = imBack;
    this.rlTitle = rlTitle;
    this.swAll = swAll;
    this.swTen = swTen;
    this.tvAll = tvAll;
    this.tvNotices = tvNotices;
    this.tvRight = tvRight;
    this.tvTen = tvTen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root has no layout parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand, so the
    // parent is used only for layout parameters and root stays the inflated view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup writes its ID into id before searching, so a break leaves id
    // holding the first missing view's ID, which the code after the block turns into the error
    // message.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sw_all;
      SwitchCompat swAll = ViewBindings.findChildViewById(rootView, id);
      if (swAll == null) {
        break missingId;
      }

      id = R.id.sw_ten;
      SwitchCompat swTen = ViewBindings.findChildViewById(rootView, id);
      if (swTen == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_notices;
      TextView tvNotices = ViewBindings.findChildViewById(rootView, id);
      if (tvNotices == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      TextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new MessageSettingBinding((LinearLayout) rootView, imBack, rlTitle, swAll, swTen,
          tvAll, tvNotices, tvRight, tvTen, tvTitle);
    }
    // Resolves the numeric ID to its resource name, so the exception names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
