/*
 * Binds the room_fragment_cover layout: room name, id, hot value and notice texts, audience list,
 * collect and scale buttons, broadcast and reward layouts, and an included bottom menu. inflate
 * creates the layout and passes its root to bind. bind resolves each required child in a fixed
 * order. The included bottom menu is the exception: it gets its own RoomLayoutBottomBinding rather
 * than a single view. A missing id at any step stops binding with an exception naming that id.
 * Otherwise the constructor stores every reference in a final field.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.sohu.qyx.chat.ui.widget.BroadcastLayout;
import com.sohu.qyx.room.R;
import com.sohu.qyx.room.ui.view.RewardLayout;

public final class RoomFragmentCoverBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built by RoomLayoutBottomBinding.bind from the included
   * layout's root. Callers reach the bottom menu's views through it.
   */
  @NonNull
  public final RoomLayoutBottomBinding bottomMenuLayout;

  @NonNull
  public final BroadcastLayout broadcastLayout;

  @NonNull
  public final AppCompatImageButton btnAudienceMore;

  @NonNull
  public final BLButton btnCollect;

  @NonNull
  public final AppCompatImageButton btnRoomScale;

  @NonNull
  public final BLConstraintLayout clAnchorInfo;

  @NonNull
  public final RewardLayout giftAnimRl;

  /**
   * A Guideline only positions constraints and draws nothing, but bind still requires it to exist
   * under gl_v.
   */
  @NonNull
  public final Guideline glV;

  @NonNull
  public final RecyclerView rvAudience;

  @NonNull
  public final AppCompatTextView tvRoomHot;

  /**
   * tvRoomHot, tvRoomId and tvRoomNotice are AppCompatTextView while tvRoomName is a plain
   * TextView. The declared types must match the layout's elements, or the lookups fail with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvRoomNotice;

  /**
   * Takes the already built bottom-menu binding instead of its root view, so the nested lookups
   * must succeed before this constructor runs.
   */
  public RoomFragmentCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLayoutBottomBinding bottomMenuLayout,
      @NonNull BroadcastLayout broadcastLayout, @NonNull AppCompatImageButton btnAudienceMore,
      @NonNull BLButton btnCollect, @NonNull AppCompatImageButton btnRoomScale,
      @NonNull BLConstraintLayout clAnchorInfo, @NonNull RewardLayout giftAnimRl,
      @NonNull Guideline glV, @NonNull RecyclerView rvAudience,
      @NonNull AppCompatTextView tvRoomHot, @NonNull AppCompatTextView tvRoomId,
      @NonNull TextView tvRoomName, @NonNull AppCompatTextView tvRoomNotice) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.broadcastLayout = broadcastLayout;
    this.btnAudienceMore = btnAudienceMore;
    this.btnCollect = btnCollect;
    this.btnRoomScale = btnRoomScale;
    this.clAnchorInfo = clAnchorInfo;
    this.giftAnimRl = giftAnimRl;
    this.glV = glV;
    this.rvAudience = rvAudience;
    this.tvRoomHot = tvRoomHot;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomNotice = tvRoomNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout's own root. It is added
    // to the parent only when attachToParent is true, and then a parent is required.
    View root = inflater.inflate(R.layout.room_fragment_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. Lookups run from bottom_menu_layout to tv_room_notice.
    missingId: {
      id = R.id.bottom_menu_layout;
      // Fetched as a plain View because it is the root of an included layout and is only passed on
      // to the nested bind.
      View bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the included layout lacks one of its own views, the
      // nested bind throws with that inner id, even if views later in this method are also
      // missing.
      RoomLayoutBottomBinding binding_bottomMenuLayout = RoomLayoutBottomBinding.bind(bottomMenuLayout);

      id = R.id.broadcast_layout;
      BroadcastLayout broadcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLayout == null) {
        break missingId;
      }

      id = R.id.btn_audience_more;
      AppCompatImageButton btnAudienceMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAudienceMore == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      BLButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_room_scale;
      AppCompatImageButton btnRoomScale = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomScale == null) {
        break missingId;
      }

      id = R.id.cl_anchor_info;
      BLConstraintLayout clAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAnchorInfo == null) {
        break missingId;
      }

      id = R.id.gift_anim_rl;
      // RewardLayout is a room-module view class, so the element under gift_anim_rl must be that
      // class.
      RewardLayout giftAnimRl = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimRl == null) {
        break missingId;
      }

      id = R.id.gl_v;
      Guideline glV = ViewBindings.findChildViewById(rootView, id);
      if (glV == null) {
        break missingId;
      }

      id = R.id.rv_audience;
      RecyclerView rvAudience = ViewBindings.findChildViewById(rootView, id);
      if (rvAudience == null) {
        break missingId;
      }

      id = R.id.tv_room_hot;
      AppCompatTextView tvRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHot == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      AppCompatTextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      // Reached only when the nested binding and all 13 direct lookups succeeded. The root cast
      // requires a ConstraintLayout top element.
      return new RoomFragmentCoverBinding((ConstraintLayout) rootView, binding_bottomMenuLayout,
          broadcastLayout, btnAudienceMore, btnCollect, btnRoomScale, clAnchorInfo, giftAnimRl,
          glV, rvAudience, tvRoomHot, tvRoomId, tvRoomName, tvRoomNotice);
    }
    // This message only covers ids looked up directly in this method; failures inside the bottom
    // menu are reported by RoomLayoutBottomBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
