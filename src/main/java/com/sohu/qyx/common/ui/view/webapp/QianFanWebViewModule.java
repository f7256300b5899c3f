/*
 * Attaches a JavaScript bridge to a WebView: init builds a QFWebJsEventImpl around the JS listener
 * and exposes it to page scripts wrapped in QFWebJsEvent, and payment results are later forwarded
 * to that same instance.
 */
package com.sohu.qyx.common.ui.view.webapp;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sohu.qyx.common.ui.view.webapp.js.QFWebJsEvent;
import com.sohu.qyx.common.ui.view.webapp.js.QFWebJsEventImpl;
import com.sohu.qyx.common.ui.view.webapp.listener.WebViewJsListener;

public class QianFanWebViewModule implements QFWebViewModule {

    private QFWebJsEventImpl mImp;

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void init(FragmentActivity context, WebView webView, QFWebViewConfig webViewConfig, WebViewJsListener mWebViewJsListener) {
        mImp = new QFWebJsEventImpl(context, mWebViewJsListener);
        // Page scripts reach the bridge through the global name "jSInterface".
        webView.addJavascriptInterface(new QFWebJsEvent(mImp), "jSInterface");
    }

    @Override
    public void onWebViewDismiss() {
    }

    @Override
    public void callbackPayResult(int resultCode) {
        // Before init runs, mImp is null and a payment result is dropped.
        if (mImp != null) {
            mImp.callbackPayResult(resultCode);
        }
    }
}
