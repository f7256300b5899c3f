/*
 * Holds typed references to the seventeen views of the gifts dialog layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind, which can also be used on
 * an already-inflated root. bind walks the required ids in the same order as the fields are
 * declared, and the first one it cannot find aborts with a NullPointerException naming that id. A
 * binding returned by inflate or bind therefore never carries a null view field.
 */
package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.room.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomDialogGiftsBinding implements ViewBinding {
  /**
   * This is what getRoot returns; bind sets it to the very view it received, cast to LinearLayout,
   * so the layout's root must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SVGAImageView firstRechargeSv;

  @NonNull
  public final TextView giveTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView myCoinTv;

  @NonNull
  public final RelativeLayout numCoinLl;

  @NonNull
  public final TextView numCoinTv;

  @NonNull
  public final CircleImageView onlyCiv;

  @NonNull
  public final TextView onlyNicknameTv;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final Button selectedBtn;

  @NonNull
  public final TextView sendTipsTv;

  @NonNull
  public final RelativeLayout topHeadOnlyRl;

  @NonNull
  public final RelativeLayout topHeadRl;

  public RoomDialogGiftsBinding(@NonNull LinearLayout rootView, @NonNull Button cancleBtn,
      @NonNull View emptyView, @NonNull SVGAImageView firstRechargeSv, @NonNull TextView giveTv,
      @NonNull RecyclerView mRecyclerView, @NonNull ViewPager mViewPager,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView myCoinTv,
      @NonNull RelativeLayout numCoinLl, @NonNull TextView numCoinTv,
      @NonNull CircleImageView onlyCiv, @NonNull TextView onlyNicknameTv,
      @NonNull TextView rechargeTv, @NonNull Button selectedBtn, @NonNull TextView sendTipsTv,
      @NonNull RelativeLayout topHeadOnlyRl, @NonNull RelativeLayout topHeadRl) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.emptyView = emptyView;
    this.firstRechargeSv = firstRechargeSv;
    this.giveTv = giveTv;
    this.mRecyclerView = mRecyclerView;
    this.mViewPager = mViewPager;
    this.magicIndicator = magicIndicator;
    this.myCoinTv = myCoinTv;
    this.numCoinLl = numCoinLl;
    this.numCoinTv = numCoinTv;
    this.onlyCiv = onlyCiv;
    this.onlyNicknameTv = onlyNicknameTv;
    this.rechargeTv = rechargeTv;
    this.selectedBtn = selectedBtn;
    this.sendTipsTv = sendTipsTv;
    this.topHeadOnlyRl = topHeadOnlyRl;
    this.topHeadRl = topHeadRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so layout_ attributes
    // on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and uses parent only for layout params; attaching
    // happens by hand, and parent must be non-null when attachToParent is true, otherwise addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_dialog_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogGiftsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, with id still holding
    // the id just tried. For example, if only magic_indicator is missing, id is
    // R.id.magic_indicator when the throw runs, and the six views found before it are discarded.
    missingId: {
      id = R.id.cancle_btn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.first_recharge_sv;
      SVGAImageView firstRechargeSv = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeSv == null) {
        break missingId;
      }

      id = R.id.give_tv;
      TextView giveTv = ViewBindings.findChildViewById(rootView, id);
      if (giveTv == null) {
        break missingId;
      }

      // mRecyclerView and mViewPager are both required, so the layout must contain both for bind
      // to succeed, even if a caller uses only one of them.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.my_coin_tv;
      TextView myCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (myCoinTv == null) {
        break missingId;
      }

      id = R.id.num_coin_ll;
      RelativeLayout numCoinLl = ViewBindings.findChildViewById(rootView, id);
      if (numCoinLl == null) {
        break missingId;
      }

      id = R.id.num_coin_tv;
      TextView numCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (numCoinTv == null) {
        break missingId;
      }

      id = R.id.only_civ;
      CircleImageView onlyCiv = ViewBindings.findChildViewById(rootView, id);
      if (onlyCiv == null) {
        break missingId;
      }

      id = R.id.only_nickname_tv;
      TextView onlyNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (onlyNicknameTv == null) {
        break missingId;
      }

      id = R.id.recharge_tv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.selected_btn;
      Button selectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedBtn == null) {
        break missingId;
      }

      id = R.id.send_tips_tv;
      TextView sendTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTipsTv == null) {
        break missingId;
      }

      id = R.id.top_head_only_rl;
      RelativeLayout topHeadOnlyRl = ViewBindings.findChildViewById(rootView, id);
      if (topHeadOnlyRl == null) {
        break missingId;
      }

      id = R.id.top_head_rl;
      RelativeLayout topHeadRl = ViewBindings.findChildViewById(rootView, id);
      if (topHeadRl == null) {
        break missingId;
      }

      return new RoomDialogGiftsBinding((LinearLayout) rootView, cancleBtn, emptyView,
          firstRechargeSv, giveTv, mRecyclerView, mViewPager, magicIndicator, myCoinTv, numCoinLl,
          numCoinTv, onlyCiv, onlyNicknameTv, rechargeTv, selectedBtn, sendTipsTv, topHeadOnlyRl,
          topHeadRl);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
