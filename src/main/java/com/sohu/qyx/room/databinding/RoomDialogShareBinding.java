/*
 * Turns the share dialog layout into a typed holder of its title and four sharing rows. Each
 * inflate overload loads the layout, attaches it to a parent only on request, then hands the root
 * to bind. bind looks up each required child by id and builds the instance, or throws naming the
 * first id it could not find.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;

public final class RoomDialogShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout momentsLl;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout wechatLl;

  @NonNull
  public final LinearLayout zoneLl;

  public RoomDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout momentsLl, @NonNull LinearLayout qqLl, @NonNull TextView titleTv,
      @NonNull LinearLayout wechatLl, @NonNull LinearLayout zoneLl) {
    this.rootView = rootView;
    this.momentsLl = momentsLl;
    this.qqLl = qqLl;
    this.titleTv = titleTv;
    this.wechatLl = wechatLl;
    this.zoneLl = zoneLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, so bind gets the view it expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.room_dialog_share, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogShareBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the first view that
    // was missing.
    int id;
    // Any break leaves this block and reaches the throw below; the return inside runs only when
    // all five views were found.
    missingId: {
      id = R.id.moments_ll;
      LinearLayout momentsLl = ViewBindings.findChildViewById(rootView, id);
      if (momentsLl == null) {
        break missingId;
      }

      id = R.id.qq_ll;
      LinearLayout qqLl = ViewBindings.findChildViewById(rootView, id);
      if (qqLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechat_ll;
      LinearLayout wechatLl = ViewBindings.findChildViewById(rootView, id);
      if (wechatLl == null) {
        break missingId;
      }

      id = R.id.zone_ll;
      LinearLayout zoneLl = ViewBindings.findChildViewById(rootView, id);
      if (zoneLl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new RoomDialogShareBinding((ConstraintLayout) rootView, momentsLl, qqLl, titleTv,
          wechatLl, zoneLl);
    }
    // Converts the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
