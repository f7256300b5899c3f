/*
 * Holds ten child views of the main_layout_bottom_view layout under a LinearLayout root. Each of
 * the me, msg and party tabs has an ImageView, a LinearLayout and a TextView, and a further
 * TextView is un_read_count_tv. bind looks up all ten in a fixed order and the constructor stores
 * them. The inflate overloads only build the tree and call bind.
 */
package com.sohu.qyx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

public final class MainLayoutBottomViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabMeIv;

  @NonNull
  public final LinearLayout tabMeLl;

  @NonNull
  public final TextView tabMeTv;

  @NonNull
  public final ImageView tabMsgIv;

  @NonNull
  public final LinearLayout tabMsgLl;

  @NonNull
  public final TextView tabMsgTv;

  @NonNull
  public final ImageView tabPartyIv;

  @NonNull
  public final LinearLayout tabPartyLl;

  @NonNull
  public final TextView tabPartyTv;

  @NonNull
  public final TextView unReadCountTv;

  public MainLayoutBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabMeIv,
      @NonNull LinearLayout tabMeLl, @NonNull TextView tabMeTv, @NonNull ImageView tabMsgIv,
      @NonNull LinearLayout tabMsgLl, @NonNull TextView tabMsgTv, @NonNull ImageView tabPartyIv,
      @NonNull LinearLayout tabPartyLl, @NonNull TextView tabPartyTv,
      @NonNull TextView unReadCountTv) {
    this.rootView = rootView;
    this.tabMeIv = tabMeIv;
    this.tabMeLl = tabMeLl;
    this.tabMeTv = tabMeTv;
    this.tabMsgIv = tabMsgIv;
    this.tabMsgLl = tabMsgLl;
    this.tabMsgTv = tabMsgTv;
    this.tabPartyIv = tabPartyIv;
    this.tabPartyLl = tabPartyLl;
    this.tabPartyTv = tabPartyTv;
    this.unReadCountTv = unReadCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The root is attached afterwards by
    // addView, so the value handed to bind is always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.main_layout_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ten lookups run from tab_me_iv to un_read_count_tv in the order written. A break at the
    // fourth, tab_msg_iv, means the first three were found, id equals R.id.tab_msg_iv, and the
    // remaining six are never searched.
    missingId: {
      id = R.id.tab_me_iv;
      ImageView tabMeIv = ViewBindings.findChildViewById(rootView, id);
      if (tabMeIv == null) {
        break missingId;
      }

      id = R.id.tab_me_ll;
      LinearLayout tabMeLl = ViewBindings.findChildViewById(rootView, id);
      if (tabMeLl == null) {
        break missingId;
      }

      id = R.id.tab_me_tv;
      TextView tabMeTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMeTv == null) {
        break missingId;
      }

      id = R.id.tab_msg_iv;
      ImageView tabMsgIv = ViewBindings.findChildViewById(rootView, id);
      if (tabMsgIv == null) {
        break missingId;
      }

      id = R.id.tab_msg_ll;
      LinearLayout tabMsgLl = ViewBindings.findChildViewById(rootView, id);
      if (tabMsgLl == null) {
        break missingId;
      }

      id = R.id.tab_msg_tv;
      TextView tabMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMsgTv == null) {
        break missingId;
      }

      id = R.id.tab_party_iv;
      ImageView tabPartyIv = ViewBindings.findChildViewById(rootView, id);
      if (tabPartyIv == null) {
        break missingId;
      }

      id = R.id.tab_party_ll;
      LinearLayout tabPartyLl = ViewBindings.findChildViewById(rootView, id);
      if (tabPartyLl == null) {
        break missingId;
      }

      id = R.id.tab_party_tv;
      TextView tabPartyTv = ViewBindings.findChildViewById(rootView, id);
      if (tabPartyTv == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only after all nine tab views have resolved.
      id = R.id.un_read_count_tv;
      TextView unReadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unReadCountTv == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Several share a type, so a swap such
      // as tabMeLl and tabMsgLl would still compile.
      return new MainLayoutBottomViewBinding((LinearLayout) rootView, tabMeIv, tabMeLl, tabMeTv,
          tabMsgIv, tabMsgLl, tabMsgTv, tabPartyIv, tabPartyLl, tabPartyTv, unReadCountTv);
    }
    // Reached only through a break; getResourceName expands id so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
