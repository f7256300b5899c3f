/*
 * Reports WebView page loading to a list of OnWebViewLoading listeners and decides which URLs the
 * WebView loads itself. onPageStarted records the current URL, makes the first one the home URL
 * and resets the per-page flags. After that, onLoadResource fires onStart once, onReceivedError
 * may mark the page failed, and onPageFinished reports finish and success. URLs that do not start
 * with "http" are handed to the system as view intents.
 */
package com.sohu.qyx.common.ui.view.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.sohu.qyx.common.ui.view.webapp.listener.OnWebViewLoading;

import java.util.ArrayList;
import java.util.List;

import utils.IntentUtils;

public final class QFWebViewClient extends WebViewClient {
    private Context mContext;
    private boolean isHome;

    private String currentUrl;
    private String homeUrl;
    private boolean isStart;
    private boolean isSuccess;
    /**
     * Listeners are only ever added, so registering the same one twice delivers every event to it
     * twice.
     */
    private List<OnWebViewLoading> mOnWebViewLoadingListeners = new ArrayList<>();
    private QFWebViewConfig mWebViewConfig;

    public QFWebViewClient(Context context, QFWebViewConfig config) {
        mContext = context;
        isHome = true;
        this.mWebViewConfig = config;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The page URL itself is skipped, so the first other resource triggers onStart, and
        // isStart limits it to once per page.
        if (TextUtils.equals(currentUrl, url)) {
            return;
        }
        if (!isStart) {
            isStart = true;
            for (OnWebViewLoading onWebViewLoading : mOnWebViewLoadingListeners) {
                onWebViewLoading.onStart();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        for (OnWebViewLoading onWebViewLoading : mOnWebViewLoadingListeners) {
            onWebViewLoading.onFinish();
            if (isSuccess) {
                onWebViewLoading.onSuccess();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        QFWebViewDialog.synCookies(mContext, url, mWebViewConfig.cookies);
        this.currentUrl = url;
        if (isHome) {
            homeUrl = url;
            isHome = false;
        }
        // Both flags are reset for each page so that an error or start from the previous page does
        // not carry over.
        isSuccess = true;
        isStart = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Sub-resource failures carry a different URL and are ignored; only a failure of the page
        // itself fires onError and suppresses onSuccess.
        if (TextUtils.equals(currentUrl, failingUrl)) {
            isSuccess = false;
            for (OnWebViewLoading onWebViewLoading : mOnWebViewLoadingListeners) {
                onWebViewLoading.onError();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix also matches https, and the cookies are pushed before the WebView loads the
        // URL itself.
        if (url.startsWith("http")) {
            QFWebViewDialog.synCookies(mContext, url, mWebViewConfig.cookies);
            return super.shouldOverrideUrlLoading(view, url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With component and selector cleared, only the action, data and BROWSABLE category decide
        // the handler; returning true keeps the WebView from loading the URL.
        intent.setComponent(null);
        intent.setSelector(null);
        IntentUtils.startIntent(mContext, intent);
        return true;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setOnWebViewLoading(@NonNull OnWebViewLoading onWebViewLoading) {
        mOnWebViewLoadingListeners.add(onWebViewLoading);
    }
}
