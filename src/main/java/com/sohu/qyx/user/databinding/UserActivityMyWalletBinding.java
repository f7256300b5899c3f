/*
 * Holds typed references to the views of the user_activity_my_wallet layout: a ConstraintLayout
 * root and thirteen children, including two Buttons and three ShadowConstraintLayout containers
 * from the common UI package. The inflate methods create the view tree and pass its root to bind,
 * and bind also accepts a root inflated elsewhere. bind resolves the children in declaration order
 * and either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package com.sohu.qyx.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.ui.view.shadow.ShadowConstraintLayout;
import com.sohu.qyx.user.R;

public final class UserActivityMyWalletBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout rather than a plain View, so callers get the
   * narrower type without casting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button chargeBtn;

  @NonNull
  public final Button exchangeBtn;

  @NonNull
  public final ShadowConstraintLayout infoCl;

  @NonNull
  public final TextView musicalCountTv;

  @NonNull
  public final ImageView musicalNoteIv;

  @NonNull
  public final TextView xiudouCountTv;

  @NonNull
  public final ImageView xiudouIv;

  @NonNull
  public final ShadowConstraintLayout xiudouLl;

  @NonNull
  public final TextView xiudouTipsTv;

  @NonNull
  public final TextView yinbaoCountTv;

  @NonNull
  public final ImageView yinbaoIv;

  @NonNull
  public final ShadowConstraintLayout yinbaoLl;

  @NonNull
  public final TextView yinbaoTipsTv;

  /**
   * Assigns without null checks; bind is the route that ensures each argument came from a
   * successful lookup.
   */
  public UserActivityMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button chargeBtn,
      @NonNull Button exchangeBtn, @NonNull ShadowConstraintLayout infoCl,
      @NonNull TextView musicalCountTv, @NonNull ImageView musicalNoteIv,
      @NonNull TextView xiudouCountTv, @NonNull ImageView xiudouIv,
      @NonNull ShadowConstraintLayout xiudouLl, @NonNull TextView xiudouTipsTv,
      @NonNull TextView yinbaoCountTv, @NonNull ImageView yinbaoIv,
      @NonNull ShadowConstraintLayout yinbaoLl, @NonNull TextView yinbaoTipsTv) {
    this.rootView = rootView;
    this.chargeBtn = chargeBtn;
    this.exchangeBtn = exchangeBtn;
    this.infoCl = infoCl;
    this.musicalCountTv = musicalCountTv;
    this.musicalNoteIv = musicalNoteIv;
    this.xiudouCountTv = xiudouCountTv;
    this.xiudouIv = xiudouIv;
    this.xiudouLl = xiudouLl;
    this.xiudouTipsTv = xiudouTipsTv;
    this.yinbaoCountTv = yinbaoCountTv;
    this.yinbaoIv = yinbaoIv;
    this.yinbaoLl = yinbaoLl;
    this.yinbaoTipsTv = yinbaoTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: nothing is attached, and the root has no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout parameters from parent without adding the root,
    // which leaves the addView below as the only attach.
    View root = inflater.inflate(R.layout.user_activity_my_wallet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks matters only for error reporting: when several views are absent, the
    // one earliest in this sequence is the one named.
    missingId: {
      id = R.id.charge_btn;
      Button chargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.exchange_btn;
      Button exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.info_cl;
      // findChildViewById is generic, so the local's declared type sets what the result must be; a
      // view of another class under info_cl would throw ClassCastException at this assignment
      // rather than yield null.
      ShadowConstraintLayout infoCl = ViewBindings.findChildViewById(rootView, id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.musical_count_tv;
      TextView musicalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (musicalCountTv == null) {
        break missingId;
      }

      id = R.id.musical_note_iv;
      ImageView musicalNoteIv = ViewBindings.findChildViewById(rootView, id);
      if (musicalNoteIv == null) {
        break missingId;
      }

      id = R.id.xiudou_count_tv;
      TextView xiudouCountTv = ViewBindings.findChildViewById(rootView, id);
      if (xiudouCountTv == null) {
        break missingId;
      }

      id = R.id.xiudou_iv;
      ImageView xiudouIv = ViewBindings.findChildViewById(rootView, id);
      if (xiudouIv == null) {
        break missingId;
      }

      id = R.id.xiudou_ll;
      ShadowConstraintLayout xiudouLl = ViewBindings.findChildViewById(rootView, id);
      if (xiudouLl == null) {
        break missingId;
      }

      id = R.id.xiudou_tips_tv;
      TextView xiudouTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (xiudouTipsTv == null) {
        break missingId;
      }

      id = R.id.yinbao_count_tv;
      TextView yinbaoCountTv = ViewBindings.findChildViewById(rootView, id);
      if (yinbaoCountTv == null) {
        break missingId;
      }

      id = R.id.yinbao_iv;
      ImageView yinbaoIv = ViewBindings.findChildViewById(rootView, id);
      if (yinbaoIv == null) {
        break missingId;
      }

      id = R.id.yinbao_ll;
      ShadowConstraintLayout yinbaoLl = ViewBindings.findChildViewById(rootView, id);
      if (yinbaoLl == null) {
        break missingId;
      }

      id = R.id.yinbao_tips_tv;
      TextView yinbaoTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (yinbaoTipsTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout itself.
      return new UserActivityMyWalletBinding((ConstraintLayout) rootView, chargeBtn, exchangeBtn,
          infoCl, musicalCountTv, musicalNoteIv, xiudouCountTv, xiudouIv, xiudouLl, xiudouTipsTv,
          yinbaoCountTv, yinbaoIv, yinbaoLl, yinbaoTipsTv);
    }
    // Example: with charge_btn through xiudou_iv all present and xiudou_ll missing, id still holds
    // R.id.xiudou_ll, so the message ends with a name of the form package:id/xiudou_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
