/*
 * Contract for a pluggable web view add-on: it is set up once with the activity, WebView, config
 * and JS listener, then told of dismissal and payment result codes.
 */
package com.sohu.qyx.common.ui.view.webapp;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sohu.qyx.common.ui.view.webapp.listener.WebViewJsListener;

public interface QFWebViewModule {
    void init(FragmentActivity context, WebView webView, QFWebViewConfig webViewConfig, WebViewJsListener webViewJsListener);

    void onWebViewDismiss();

    void callbackPayResult(int resultCode);
}
