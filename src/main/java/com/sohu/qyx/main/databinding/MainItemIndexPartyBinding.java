/*
 * Gives typed access to the views of the main_item_index_party layout, whose root must be a
 * LinearLayout with four TextViews, three ImageViews and a RecyclerView below it. Both inflate
 * methods create the view tree and hand it to bind. bind finds every child by id and passes them
 * to the constructor, and it can also be called directly on a tree inflated elsewhere. The object
 * only stores the final references it was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.main.R;

public final class MainItemIndexPartyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView anchorIdTv;

  @NonNull
  public final TextView copywritingTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RecyclerView headImgRecyclerView;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView typeIv;

  public MainItemIndexPartyBinding(@NonNull LinearLayout rootView, @NonNull TextView anchorIdTv,
      @NonNull TextView copywritingTv, @NonNull ImageView coverIv,
      @NonNull RecyclerView headImgRecyclerView, @NonNull ImageView hotIv, @NonNull TextView hotTv,
      @NonNull TextView titleTv, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.anchorIdTv = anchorIdTv;
    this.copywritingTv = copywritingTv;
    this.coverIv = coverIv;
    this.headImgRecyclerView = headImgRecyclerView;
    this.hotIv = hotIv;
    this.hotTv = hotTv;
    this.titleTv = titleTv;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemIndexPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and nothing attaches it; the
    // caller must add the returned root to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemIndexPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A non-null parent only supplies layout params
    // here, and the root is added below only when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.main_item_index_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemIndexPartyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the one that failed. If
    // anchor_id_tv and copywriting_tv resolve but cover_iv does not, the error names cover_iv and
    // the five later lookups never run.
    missingId: {
      id = R.id.anchor_id_tv;
      TextView anchorIdTv = ViewBindings.findChildViewById(rootView, id);
      if (anchorIdTv == null) {
        break missingId;
      }

      id = R.id.copywriting_tv;
      TextView copywritingTv = ViewBindings.findChildViewById(rootView, id);
      if (copywritingTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.headImgRecyclerView;
      RecyclerView headImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_iv;
      ImageView hotIv = ViewBindings.findChildViewById(rootView, id);
      if (hotIv == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new MainItemIndexPartyBinding((LinearLayout) rootView, anchorIdTv, copywritingTv,
          coverIv, headImgRecyclerView, hotIv, hotTv, titleTv, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
