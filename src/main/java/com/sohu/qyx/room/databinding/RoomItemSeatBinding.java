/*
 * Holds typed references to the views of the room_item_seat layout, so callers can fill in one
 * seat without repeated view lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. Callers may also call bind directly on a tree that was
 * inflated elsewhere. bind resolves every required child by id and passes them all to the
 * constructor, which stores each one once in a final field. If any one child cannot be found, the
 * whole bind fails with a NullPointerException that names that id.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;
import com.sohu.qyx.room.ui.view.SpeakActionView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView seatAvatar;

  @NonNull
  public final SVGAImageView seatFrame;

  @NonNull
  public final ImageView seatMute;

  @NonNull
  public final ImageView seatStatus;

  @NonNull
  public final TextView seatGuest;

  @NonNull
  public final TextView seatNumber;

  @NonNull
  public final TextView seatUserLoveScore;

  @NonNull
  public final TextView seatUserNickname;

  @NonNull
  public final SpeakActionView speakActionView;

  public RoomItemSeatBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView seatAvatar,
      @NonNull SVGAImageView seatFrame, @NonNull ImageView seatMute, @NonNull ImageView seatStatus,
      @NonNull TextView seatGuest, @NonNull TextView seatNumber,
      @NonNull TextView seatUserLoveScore, @NonNull TextView seatUserNickname,
      @NonNull SpeakActionView speakActionView) {
    this.rootView = rootView;
    this.seatAvatar = seatAvatar;
    this.seatFrame = seatFrame;
    this.seatMute = seatMute;
    this.seatStatus = seatStatus;
    this.seatGuest = seatGuest;
    this.seatNumber = seatNumber;
    this.seatUserLoveScore = seatUserLoveScore;
    this.seatUserNickname = seatUserNickname;
    this.speakActionView = speakActionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The add happens below, and only on request. When
    // attachToParent is true, parent must be non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.room_item_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemSeatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id holds the
    // first child that was not found. Example: if iv_seat_mute is absent, the avatar and frame
    // resolve, id becomes R.id.iv_seat_mute, the lookup returns null, and control jumps past the
    // return to the throw below.
    missingId: {
      id = R.id.iv_seat_avatar;
      CircleImageView seatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (seatAvatar == null) {
        break missingId;
      }

      id = R.id.iv_seat_frame;
      SVGAImageView seatFrame = ViewBindings.findChildViewById(rootView, id);
      if (seatFrame == null) {
        break missingId;
      }

      id = R.id.iv_seat_mute;
      ImageView seatMute = ViewBindings.findChildViewById(rootView, id);
      if (seatMute == null) {
        break missingId;
      }

      id = R.id.iv_seat_status;
      ImageView seatStatus = ViewBindings.findChildViewById(rootView, id);
      if (seatStatus == null) {
        break missingId;
      }

      id = R.id.tv_seat_guest;
      TextView seatGuest = ViewBindings.findChildViewById(rootView, id);
      if (seatGuest == null) {
        break missingId;
      }

      id = R.id.tv_seat_number;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.tv_seat_user_love_score;
      TextView seatUserLoveScore = ViewBindings.findChildViewById(rootView, id);
      if (seatUserLoveScore == null) {
        break missingId;
      }

      id = R.id.tv_seat_user_nickname;
      TextView seatUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (seatUserNickname == null) {
        break missingId;
      }

      id = R.id.view_speak_action;
      SpeakActionView speakActionView = ViewBindings.findChildViewById(rootView, id);
      if (speakActionView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RoomItemSeatBinding((ConstraintLayout) rootView, seatAvatar, seatFrame, seatMute,
          seatStatus, seatGuest, seatNumber, seatUserLoveScore, seatUserNickname,
          speakActionView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
