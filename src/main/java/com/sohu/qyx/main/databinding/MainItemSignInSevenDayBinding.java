/*
 * Exposes the views of main_item_sign_in_seven_day, a ConstraintLayout root containing two
 * TextViews, a RelativeLayout and an ImageView. Inflation and binding are split, so a caller can
 * either create the tree here or bind one it already has. Either way, bind checks all four
 * children before any binding object exists, so an instance returned by bind or inflate holds all
 * four views.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

public final class MainItemSignInSevenDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final RelativeLayout itemBigRl;

  @NonNull
  public final TextView lastTipsIv;

  @NonNull
  public final ImageView liheIconIv;

  public MainItemSignInSevenDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTv, @NonNull RelativeLayout itemBigRl, @NonNull TextView lastTipsIv,
      @NonNull ImageView liheIconIv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.itemBigRl = itemBigRl;
    this.lastTipsIv = lastTipsIv;
    this.liheIconIv = liheIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSignInSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSignInSevenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets the root's layout params. Attaching is done in the next step
    // because an attaching inflate returns the parent, while bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.main_item_sign_in_seven_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSignInSevenDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is day_tv, item_big_rl, last_tips_iv, lihe_icon_iv. With day_tv present but
    // item_big_rl absent, id stays at item_big_rl when the block is left and the last two are
    // skipped.
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.item_big_rl;
      RelativeLayout itemBigRl = ViewBindings.findChildViewById(rootView, id);
      if (itemBigRl == null) {
        break missingId;
      }

      id = R.id.last_tips_iv;
      TextView lastTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (lastTipsIv == null) {
        break missingId;
      }

      id = R.id.lihe_icon_iv;
      ImageView liheIconIv = ViewBindings.findChildViewById(rootView, id);
      if (liheIconIv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fixes the root type the layout must have; a different root
      // makes bind throw ClassCastException.
      return new MainItemSignInSevenDayBinding((ConstraintLayout) rootView, dayTv, itemBigRl,
          lastTipsIv, liheIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
