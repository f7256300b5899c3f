/*
 * Connects room_fragment_play_big_gift's ConstraintLayout root to its one SVGAImageView, exposed
 * as bigSvgaGiftView. inflate builds the tree and bind returns a holder or throws if that view is
 * absent.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

public final class RoomFragmentPlayBigGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView bigSvgaGiftView;

  public RoomFragmentPlayBigGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView bigSvgaGiftView) {
    this.rootView = rootView;
    this.bigSvgaGiftView = bigSvgaGiftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentPlayBigGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentPlayBigGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of parent; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.room_fragment_play_big_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentPlayBigGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    missingId: {
      // The layout id iv_big_svga_gift differs from the field name bigSvgaGiftView, so a failure
      // message names iv_big_svga_gift.
      id = R.id.iv_big_svga_gift;
      SVGAImageView bigSvgaGiftView = ViewBindings.findChildViewById(rootView, id);
      if (bigSvgaGiftView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new RoomFragmentPlayBigGiftBinding((ConstraintLayout) rootView, bigSvgaGiftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
