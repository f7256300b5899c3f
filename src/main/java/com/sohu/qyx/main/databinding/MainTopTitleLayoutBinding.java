/*
 * Gives typed access to main_top_title_layout, a LinearLayout root with an ImageView title_img and
 * a TextView title_text. Both inflate overloads end in bind. bind requires both children and
 * reports, by resource name, the first one it cannot find.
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

public final class MainTopTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  public MainTopTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImg,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleImg = titleImg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind receives the layout root. A true
    // attachToParent with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.main_top_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTopTitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // title_img is searched first, so a layout missing both views reports title_img; title_text is
    // checked only once title_img resolves.
    missingId: {
      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every found view is passed through unchanged; the root must be a LinearLayout for this
      // cast to succeed.
      return new MainTopTitleLayoutBinding((LinearLayout) rootView, titleImg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
