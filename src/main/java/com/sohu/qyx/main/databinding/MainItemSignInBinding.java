/*
 * Wraps the main_item_sign_in layout in an object with one final field per view. Its
 * ConstraintLayout root contains an ImageView, two TextViews and a LinearLayout. Callers reach it
 * through inflate, which inflates and then delegates, or through bind on an existing tree. bind
 * checks the four children in a fixed order and stops at the first absent one.
 */
package com.sohu.qyx.main.databinding;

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

import com.sohu.qyx.main.R;

public final class MainItemSignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dayNormalIv;

  @NonNull
  public final TextView dayNormalTv;

  /**
   * Typed as TextView, matching the lookup for day_tips_iv in bind.
   */
  @NonNull
  public final TextView dayTipsIv;

  @NonNull
  public final LinearLayout itemSmallLl;

  public MainItemSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dayNormalIv,
      @NonNull TextView dayNormalTv, @NonNull TextView dayTipsIv,
      @NonNull LinearLayout itemSmallLl) {
    this.rootView = rootView;
    this.dayNormalIv = dayNormalIv;
    this.dayNormalTv = dayNormalTv;
    this.dayTipsIv = dayTipsIv;
    this.itemSmallLl = itemSmallLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup exits with id still set to its own resource. For example, if
    // day_normal_iv and day_normal_tv are found but day_tips_iv is missing, the message names
    // day_tips_iv and item_small_ll is never looked up.
    missingId: {
      id = R.id.day_normal_iv;
      ImageView dayNormalIv = ViewBindings.findChildViewById(rootView, id);
      if (dayNormalIv == null) {
        break missingId;
      }

      id = R.id.day_normal_tv;
      TextView dayNormalTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNormalTv == null) {
        break missingId;
      }

      id = R.id.day_tips_iv;
      TextView dayTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (dayTipsIv == null) {
        break missingId;
      }

      id = R.id.item_small_ll;
      LinearLayout itemSmallLl = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallLl == null) {
        break missingId;
      }

      return new MainItemSignInBinding((ConstraintLayout) rootView, dayNormalIv, dayNormalTv,
          dayTipsIv, itemSmallLl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
