/*
 * Binds the views of the room_link_fragment layout: a ConstraintLayout root with a sponsor area
 * (frame, avatar, animated frame, nickname), a seat list and a title-switch image. inflate creates
 * the view tree and hands it to bind, which looks up six child views by id in a fixed order. The
 * binding is built only once all six are found. Fields are final and set once in the constructor,
 * so a binding reflects the tree it was made from and must be rebuilt for a new inflation.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.common.ui.view.RoundedImageView;
import com.sohu.qyx.room.R;

public final class RoomLinkFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSponsor;

  @NonNull
  public final RoundedImageView ivSponsorAvatar;

  @NonNull
  public final SVGAImageView ivSponsorFrame;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final AppCompatTextView tvSponsorNickname;

  @NonNull
  public final ImageView tvSwitchTitleSet;

  /**
   * Takes views that are already found and does no lookup or null check itself. Callers outside
   * bind must therefore pass views that belong to the same tree as rootView.
   */
  public RoomLinkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSponsor, @NonNull RoundedImageView ivSponsorAvatar,
      @NonNull SVGAImageView ivSponsorFrame, @NonNull RecyclerView rvSeat,
      @NonNull AppCompatTextView tvSponsorNickname, @NonNull ImageView tvSwitchTitleSet) {
    this.rootView = rootView;
    this.flSponsor = flSponsor;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.ivSponsorFrame = ivSponsorFrame;
    this.rvSeat = rvSeat;
    this.tvSponsorNickname = tvSponsorNickname;
    this.tvSwitchTitleSet = tvSwitchTitleSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root itself. Passing the parent
    // still lets its layout params be applied.
    View root = inflater.inflate(R.layout.room_link_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if iv_sponsor_frame is absent, flSponsor and ivSponsorAvatar are found first. id
    // then holds R.id.iv_sponsor_frame when the break happens, so the exception names that view,
    // and rv_seat and the later ids are never looked up.
    missingId: {
      id = R.id.fl_sponsor;
      FrameLayout flSponsor = ViewBindings.findChildViewById(rootView, id);
      if (flSponsor == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_avatar;
      RoundedImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_frame;
      SVGAImageView ivSponsorFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorFrame == null) {
        break missingId;
      }

      id = R.id.rv_seat;
      RecyclerView rvSeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSeat == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_nickname;
      AppCompatTextView tvSponsorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorNickname == null) {
        break missingId;
      }

      id = R.id.tv_switch_title_set;
      ImageView tvSwitchTitleSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitleSet == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new RoomLinkFragmentBinding((ConstraintLayout) rootView, flSponsor, ivSponsorAvatar,
          ivSponsorFrame, rvSeat, tvSponsorNickname, tvSwitchTitleSet);
    }
    // Turns the numeric id saved before the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
