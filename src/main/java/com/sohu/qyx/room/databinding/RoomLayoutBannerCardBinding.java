/*
 * Binds the banner card layout, which is inflated straight into a caller-supplied container rather
 * than producing a root of its own. inflate adds the layout's views to parent and then binds
 * parent itself. As a result, rootView here is the container, and the banner and close button are
 * looked up beneath it.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.room.R;
import com.youth.banner.Banner;

import java.util.Objects;

public final class RoomLayoutBannerCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner bannerCard;

  @NonNull
  public final ImageView bannerClose;

  public RoomLayoutBannerCardBinding(@NonNull View rootView, @NonNull Banner bannerCard,
      @NonNull ImageView bannerClose) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerClose = bannerClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflater attaches to it and bind searches it. A null is
    // rejected up front with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.room_layout_banner_card, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomLayoutBannerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_card;
      Banner bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      // No cast is applied, so any view can serve as root as long as both children are found
      // beneath it.
      return new RoomLayoutBannerCardBinding(rootView, bannerCard, bannerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
