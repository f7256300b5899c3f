/*
 * View binding for the common_dialog_layout layout, rooted at a BLLinearLayout, which exposes nine
 * required child views: three BLButtons, two LinearLayouts, a FrameLayout and three TextViews. The
 * inflate overloads inflate the layout and delegate to bind, which can also wrap a view inflated
 * elsewhere. bind looks each child up by id and either builds the binding or throws for the first
 * missing one, so every field of a returned binding is non-null.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.sohu.qyx.common.R;

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLButton btnDialogLeft;

  @NonNull
  public final BLButton btnDialogRight;

  @NonNull
  public final BLButton dialogOneBnt;

  @NonNull
  public final LinearLayout dialogTwoBnt;

  @NonNull
  public final FrameLayout flDialogContent;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final TextView tvDialogContentHints;

  @NonNull
  public final TextView tvDialogContentTitle;

  @NonNull
  public final TextView tvDialogHints;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private CommonDialogLayoutBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLButton btnDialogLeft, @NonNull BLButton btnDialogRight,
      @NonNull BLButton dialogOneBnt, @NonNull LinearLayout dialogTwoBnt,
      @NonNull FrameLayout flDialogContent, @NonNull LinearLayout llTitleContent,
      @NonNull TextView tvDialogContentHints, @NonNull TextView tvDialogContentTitle,
      @NonNull TextView tvDialogHints) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.dialogOneBnt = dialogOneBnt;
    this.dialogTwoBnt = dialogTwoBnt;
    this.flDialogContent = flDialogContent;
    this.llTitleContent = llTitleContent;
    this.tvDialogContentHints = tvDialogContentHints;
    this.tvDialogContentTitle = tvDialogContentTitle;
    this.tvDialogHints = tvDialogHints;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-generated layout params; the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent supply layout
    // params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in alphabetical order of their id names. If several are absent, the
    // exception names the first one in this order. For example, with both ll_title_content and
    // tv_dialog_hints missing, it reports ll_title_content.
    missingId: {
      id = R.id.btn_dialog_left;
      // findChildViewById searches the root's descendants, so an id on the root view itself would
      // not match.
      BLButton btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      BLButton btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.dialog_one_bnt;
      BLButton dialogOneBnt = ViewBindings.findChildViewById(rootView, id);
      if (dialogOneBnt == null) {
        break missingId;
      }

      id = R.id.dialog_two_bnt;
      // dialogTwoBnt is resolved as a LinearLayout, unlike dialogOneBnt, so the layout must
      // declare a LinearLayout or subclass under that id.
      LinearLayout dialogTwoBnt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTwoBnt == null) {
        break missingId;
      }

      id = R.id.fl_dialog_content;
      FrameLayout flDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (flDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content_hints;
      TextView tvDialogContentHints = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentHints == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content_title;
      TextView tvDialogContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hints;
      TextView tvDialogHints = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHints == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLLinearLayout, or it throws ClassCastException.
      return new CommonDialogLayoutBinding((BLLinearLayout) rootView, btnDialogLeft, btnDialogRight,
          dialogOneBnt, dialogTwoBnt, flDialogContent, llTitleContent, tvDialogContentHints,
          tvDialogContentTitle, tvDialogHints);
    }
    // id still holds the id of the lookup that failed, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
