/*
 * View binding for the common_dialog_webview layout, rooted at a LinearLayout with seven required
 * children, including a SwipeRefreshLayout and a WebViewsToScroll. The inflate overloads inflate
 * the layout and hand it to bind, which looks up each child by id in alphabetical order of the id
 * names. bind returns a binding only if all seven are found, and otherwise throws naming the first
 * missing id.
 */
package com.sohu.qyx.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.qyx.common.R;
import com.sohu.qyx.common.ui.view.WebViewsToScroll;

public final class CommonDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commonFlRightFragment;

  @NonNull
  public final RelativeLayout commonRlTitleBar;

  /**
   * Bound as a plain View, so the layout may use any view type under common_view_bottom.
   */
  @NonNull
  public final View commonViewBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Resolved as WebViewsToScroll, so the layout must declare that class or a subclass under the
   * webView id.
   */
  @NonNull
  public final WebViewsToScroll webView;

  /**
   * Private, so instances come only from bind once every child lookup has succeeded.
   */
  private CommonDialogWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commonFlRightFragment, @NonNull RelativeLayout commonRlTitleBar,
      @NonNull View commonViewBottom, @NonNull ImageView ivClose,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvTitle,
      @NonNull WebViewsToScroll webView) {
    this.rootView = rootView;
    this.commonFlRightFragment = commonFlRightFragment;
    this.commonRlTitleBar = commonRlTitleBar;
    this.commonViewBottom = commonViewBottom;
    this.ivClose = ivClose;
    this.swipeLayout = swipeLayout;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root returned inside the binding is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies the root's layout params during inflation; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id. For example, if
    // iv_close and tv_title are both missing, the exception reports iv_close, because it is
    // checked first.
    missingId: {
      id = R.id.common_fl_right_fragment;
      FrameLayout commonFlRightFragment = ViewBindings.findChildViewById(rootView, id);
      if (commonFlRightFragment == null) {
        break missingId;
      }

      id = R.id.common_rl_title_bar;
      RelativeLayout commonRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonRlTitleBar == null) {
        break missingId;
      }

      id = R.id.common_view_bottom;
      View commonViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (commonViewBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so it must match the layout exactly as webView.
      id = R.id.webView;
      WebViewsToScroll webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CommonDialogWebviewBinding((LinearLayout) rootView, commonFlRightFragment,
          commonRlTitleBar, commonViewBottom, ivClose, swipeLayout, tvTitle, webView);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
