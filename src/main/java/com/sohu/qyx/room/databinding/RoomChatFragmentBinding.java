package com.sohu.qyx.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.chat.ui.widget.EnterAnimationView;
import com.sohu.qyx.room.R;
import com.sohu.qyx.room.ui.view.LiveBannerCardView;

/**
 * Holds the id'd views of room_chat_fragment.
 */
public final class RoomChatFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveBannerCardView bannerView;

  @NonNull
  public final EnterAnimationView enterAnimationView;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvNewMsgTip;

  public RoomChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveBannerCardView bannerView, @NonNull EnterAnimationView enterAnimationView,
      @NonNull RecyclerView rvMessageList, @NonNull TextView tvNewMsgTip) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.enterAnimationView = enterAnimationView;
    this.rvMessageList = rvMessageList;
    this.tvNewMsgTip = tvNewMsgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      LiveBannerCardView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.enter_animation_view;
      EnterAnimationView enterAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimationView == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_new_msg_tip;
      TextView tvNewMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsgTip == null) {
        break missingId;
      }

      return new RoomChatFragmentBinding((ConstraintLayout) rootView, bannerView,
          enterAnimationView, rvMessageList, tvNewMsgTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
