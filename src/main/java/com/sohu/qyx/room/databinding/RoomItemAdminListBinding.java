/*
 * Holds the ConstraintLayout root of room_item_admin_list and its eight referenced children. These
 * are a CircleImageView and an SVGAImageView, two AppCompatTextViews, three TextViews and a
 * BLTextView. inflate creates the tree and bind resolves the eight ids in declaration order. It
 * either returns a fully populated holder or throws a NullPointerException for the first id absent
 * from the tree. Each instance owns exactly one inflated row root.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoomItemAdminListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemAdminAvatar;

  @NonNull
  public final SVGAImageView ivItemAdminFrame;

  @NonNull
  public final AppCompatTextView tvItemAdminAge;

  @NonNull
  public final AppCompatTextView tvItemAdminMedal;

  @NonNull
  public final TextView tvItemAdminNickname;

  @NonNull
  public final TextView tvItemAdminOpTime;

  @NonNull
  public final TextView tvItemAdminOperation;

  @NonNull
  public final BLTextView tvItemAdminRelieve;

  public RoomItemAdminListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemAdminAvatar, @NonNull SVGAImageView ivItemAdminFrame,
      @NonNull AppCompatTextView tvItemAdminAge, @NonNull AppCompatTextView tvItemAdminMedal,
      @NonNull TextView tvItemAdminNickname, @NonNull TextView tvItemAdminOpTime,
      @NonNull TextView tvItemAdminOperation, @NonNull BLTextView tvItemAdminRelieve) {
    this.rootView = rootView;
    this.ivItemAdminAvatar = ivItemAdminAvatar;
    this.ivItemAdminFrame = ivItemAdminFrame;
    this.tvItemAdminAge = tvItemAdminAge;
    this.tvItemAdminMedal = tvItemAdminMedal;
    this.tvItemAdminNickname = tvItemAdminNickname;
    this.tvItemAdminOpTime = tvItemAdminOpTime;
    this.tvItemAdminOperation = tvItemAdminOperation;
    this.tvItemAdminRelieve = tvItemAdminRelieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root so bind can cast it; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.room_item_admin_list, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemAdminListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first one missing is reported.
    int id;
    // Eight sequential checks, avatar through relieve. If both tv_item_admin_age and
    // tv_item_admin_op_time are missing, the third check breaks first and the message names
    // tv_item_admin_age.
    missingId: {
      id = R.id.iv_item_admin_avatar;
      CircleImageView ivItemAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAdminAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_admin_frame;
      SVGAImageView ivItemAdminFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAdminFrame == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_age;
      // findChildViewById is generic, so the cast happens on this assignment. A view of another
      // type at this id throws ClassCastException instead of returning null.
      AppCompatTextView tvItemAdminAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminAge == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_medal;
      AppCompatTextView tvItemAdminMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminMedal == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_nickname;
      TextView tvItemAdminNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_op_time;
      TextView tvItemAdminOpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminOpTime == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_operation;
      TextView tvItemAdminOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminOperation == null) {
        break missingId;
      }

      id = R.id.tv_item_admin_relieve;
      BLTextView tvItemAdminRelieve = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdminRelieve == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; a root other than ConstraintLayout makes
      // this cast throw.
      return new RoomItemAdminListBinding((ConstraintLayout) rootView, ivItemAdminAvatar,
          ivItemAdminFrame, tvItemAdminAge, tvItemAdminMedal, tvItemAdminNickname, tvItemAdminOpTime,
          tvItemAdminOperation, tvItemAdminRelieve);
    }
    // id still holds the id whose lookup failed, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
