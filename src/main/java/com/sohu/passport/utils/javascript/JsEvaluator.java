/*
 * Runs JavaScript snippets in one hidden WebView owned by a lazily created singleton and passes
 * the string result to a JsCodeCallback. The constructor creates the WebView on the main thread:
 * directly if it is already on it, otherwise by posting through ThreadHelper. evaluateJavascript
 * also posts to the main thread, so results always arrive asynchronously. Each evaluation first
 * loads an empty document under the SDK's configured base URL, then evaluates the script.
 */
package com.sohu.passport.utils.javascript;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.passport.utils.thread.ThreadHelper;

public final class JsEvaluator {

    private static volatile JsEvaluator instance;

    private WebView webView;

    private JsEvaluator(Context context) {
        // WebView must be created and used on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initWebView(context);
        } else {
            // When posted, webView stays null until the task runs; evaluateInternal covers that
            // gap by creating it if still null.
            ThreadHelper.getInstance().doInMainThread(() -> initWebViewOnMain(context));
        }
    }

    public static JsEvaluator getInstance(Context context) {
        if (instance == null) {
            synchronized (JsEvaluator.class) {
                if (instance == null) {
                    instance = new JsEvaluator(context);
                }
            }
        }
        return instance;
    }

    private void initWebView(Context context) {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }

    private void evaluateInternal(Context context, String script, JsCodeCallback callback) {
        if (webView == null) {
            initWebView(context);
        }
        webView.loadDataWithBaseURL(PassportSDKUtil.apiSet.webViewApi.baseUrl, "", null, "UTF-8", null);
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleResult(value);
            }

            // evaluateJavascript delivers a JSON-encoded value, so the JS string abc arrives as
            // "abc" with quotes and leaves as abc. Only one leading and one trailing quote are
            // removed. Escapes inside are kept, and a JS null arrives as the text null.
            private void handleResult(String value) {
                // 去掉结果两端的引号
                if (!TextUtils.isEmpty(value)) {
                    if (value.startsWith("\"")) {
                        value = value.substring(1);
                    }
                    if (value.endsWith("\"")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                if (callback != null) {
                    callback.onJsCodeResult(value);
                }
            }
        });
    }

    public void evaluateJavascript(Context context, String script, JsCodeCallback callback) {
        ThreadHelper.getInstance().doInMainThread(() -> evaluateInternal(context, script, callback));
    }

    private void initWebViewOnMain(Context context) {
        initWebView(context);
    }

    public final class JsBridgeObject {
        public JsCodeCallback callback;

        public JsBridgeObject(JsCodeCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void getSource(String t) {
            if (callback != null) {
                callback.onJsCodeResult(t);
            }
        }
    }

    public interface JsCodeCallback {
        void onJsCodeResult(String result);
    }
}
