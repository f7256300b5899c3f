/*
 * Binds the layout main_item_index_expand_column to an object holding its CoordinatorLayout root
 * and ten typed children: image views, a CircleImageView, an SVGAImageView, a LinearLayout and
 * text views. Both inflate methods turn the layout into a view tree and pass it to bind. bind
 * resolves the ten children by ID in a fixed order, from avatar_cover_iv through title_tv. It
 * stops at the first one missing and throws a NullPointerException with that resource name. A
 * binding is therefore built only when every child is present, and it holds no state beyond these
 * references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sohu.qyx.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainItemIndexExpandColumnBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView avatarCoverIv;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final SVGAImageView avatarSvga;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final LinearLayout genderLl;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final ImageView gradeIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  public MainItemIndexExpandColumnBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView avatarCoverIv, @NonNull CircleImageView avatarIv,
      @NonNull SVGAImageView avatarSvga, @NonNull ImageView genderIv,
      @NonNull LinearLayout genderLl, @NonNull TextView genderTv, @NonNull ImageView gradeIv,
      @NonNull ImageView statusIv, @NonNull TextView statusTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCoverIv = avatarCoverIv;
    this.avatarIv = avatarIv;
    this.avatarSvga = avatarSvga;
    this.genderIv = genderIv;
    this.genderLl = genderLl;
    this.genderTv = genderTv;
    this.gradeIv = gradeIv;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemIndexExpandColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemIndexExpandColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. When attachToParent is true, the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_index_expand_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemIndexExpandColumnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the ten lookups, so a break at any step leaves the failing ID for
    // the code after the block.
    missingId: {
      id = R.id.avatar_cover_iv;
      ImageView avatarCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoverIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // This child must be an SVGAImageView. The lookup is typed by the local variable, so a view
      // of another class under this ID fails with ClassCastException.
      id = R.id.avatar_svga;
      SVGAImageView avatarSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarSvga == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = ViewBindings.findChildViewById(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gender_ll;
      LinearLayout genderLl = ViewBindings.findChildViewById(rootView, id);
      if (genderLl == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.grade_iv;
      ImageView gradeIv = ViewBindings.findChildViewById(rootView, id);
      if (gradeIv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new MainItemIndexExpandColumnBinding((CoordinatorLayout) rootView, avatarCoverIv,
          avatarIv, avatarSvga, genderIv, genderLl, genderTv, gradeIv, statusIv, statusTv, titleTv);
    }
    // For example, if the first six lookups succeed and grade_iv is absent, id equals
    // R.id.grade_iv here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
