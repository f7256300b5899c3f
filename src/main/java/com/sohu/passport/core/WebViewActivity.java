/*
 * Shows a web page in a WebView under a title bar styled from PassportSDKUtil settings. onCreate
 * builds the bar and configures the web view, then loadContent reads the target URL from the
 * launching intent. When the intent asks for cookies, it first requests H5 cookie values with the
 * passport and token extras. It writes them into the shared CookieManager on the UI thread and
 * only then loads the page. The back key walks web history before leaving, the close icon finishes
 * with RESULT_OK, a failed cookie request finishes with RESULT_CANCELED, and TitleChromeClient
 * copies each page title into the bar.
 */
package com.sohu.passport.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.passport.R;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class WebViewActivity extends Activity {

    private ImageView backButton;
    private WebView webView;
    private TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pp_sdk_webview);

        PassportSDKUtil sdkUtil = PassportSDKUtil.getInstance();

        LinearLayout actionbarLayout = (LinearLayout) findViewById(R.id.pp_sdk_webview_actionbar);
        actionbarLayout.setBackgroundColor(sdkUtil.getH5pageTitleBackground());
        // The height is changed through the existing layout params, which the first layout pass
        // picks up after onCreate returns.
        actionbarLayout.getLayoutParams().height = sdkUtil.getH5pageTitleSize();

        backButton = (ImageView) findViewById(R.id.pp_sdk_webview_actionbar_back);
        backButton.setImageResource(sdkUtil.getH5pageCloseIconId());
        backButton.setColorFilter(sdkUtil.getH5pageTitleTextColor());
        backButton.setOnClickListener((View v) -> onBackClicked(v));

        titleView = (TextView) findViewById(R.id.pp_sdk_webview_actionbar_title);
        titleView.setTextSize(sdkUtil.getH5pageTitleTextSize());
        titleView.setTextColor(sdkUtil.getH5pageTitleTextColor());

        webView = (WebView) findViewById(R.id.pp_sdk_webview_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and the database store are enabled for the hosted pages, zoom is
        // disabled and text zoom is fixed at 100 percent.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Never allowing mixed content means an HTTPS page will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebChromeClient(new TitleChromeClient());
        webView.setBackgroundColor(sdkUtil.getH5pageBackground());

        // Runs only after the web view and its chrome client are set up, because the no-cookie
        // path loads the URL at once.
        loadContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tests the event's own key code and action. When the page has history, the key steps back
        // one page and is consumed; otherwise default handling applies.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Close icon handler: ends the screen with RESULT_OK whatever the web history holds.
     */
    private void onBackClicked(View v) {
        setResult(RESULT_OK);
        this.finish();
    }

    private void loadContent() {

        // The cookie flag defaults to false when the extra is absent; passport and token are read
        // only on the cookie path.
        final String url = getIntent().getStringExtra("PP_WEB_URL");

        boolean needCookies = getIntent().getBooleanExtra("PP_WEB_NEED_COOKIES", false);
        if (!needCookies) {
            webView.loadUrl(url);
        } else {

            String passport = getIntent().getStringExtra("PP_WEB_PASSPORT");
            final String token = getIntent().getStringExtra("PP_WEB_TOKEN");

            PassportSDKUtil sdkUtil = PassportSDKUtil.getInstance();

            // With cookies requested, the page is loaded only from inside this callback, so
            // nothing is shown until the request returns.
            sdkUtil.getH5Cookies(this, passport, token, new HttpCallBack<GetH5CookiesData>() {

                @Override
                public void onSuccess(GetH5CookiesData data) {
                    try {
                        // The gid is read on the callback's thread before posting to the UI
                        // thread; an exception here is printed and nothing is loaded, so the
                        // screen stays open and empty.
                        String gid = PassportSDKUtil.getInstance().getGid(WebViewActivity.this.getApplicationContext());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response that parsed but reports failure is handled the same
                                // way as a request failure.
                                if (data.isSuccessful()) {
                                    if (getWebView(WebViewActivity.this) == null) {
                                        return;
                                    }
                                    String domain = Uri.parse(url).getHost() + "/";

                                    if (domain.endsWith(".portal.example/")) {
                                        //子域名统一写到主域上，各子域下的页面都能读到这些cookie
                                        domain = ".portal.example";
                                    }

                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    // Third-party cookies are accepted for this web view as well.
                                    cookieManager.setAcceptThirdPartyCookies(getWebView(WebViewActivity.this), true);

                                    // The token comes from the intent extra, gid from the SDK and
                                    // the remaining values from the response; ppok may be an empty
                                    // string because it is parsed optionally.
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_SSTOKEN + '=' + token + ";");
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_GID + "=" + gid + "; ");
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_PPINF + "=" + data.getData().ppinf + "; ");
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_PPOK + "=" + data.getData().ppok + "; ");
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_PPRDIG + "=" + data.getData().pprdig + "; ");
                                    cookieManager.setCookie(domain, GetH5CookiesData.PassportCookie.COOKIE_KEY_PPSMU + "=" + data.getData().ppsmu + "; ");
                                    cookieManager.setCookie(domain, "jumpCenter" + "=" + "false" + "; ");
                                    // The URL is loaded only after every cookie is written, so the
                                    // first request carries them.
                                    getWebView(WebViewActivity.this).loadUrl(url);
                                } else {
                                    setResult(RESULT_CANCELED);
                                    WebViewActivity.this.finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Finishes via runOnUiThread, as the other callback path also does, before
                    // setting the result and closing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_CANCELED);
                            WebViewActivity.this.finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Mirrors each received page title into the bar, using an empty string when the page reports
     * none.
     */
    public class TitleChromeClient extends WebChromeClient {

        private TitleChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (getTitleView(WebViewActivity.this) != null) {
                getTitleView(WebViewActivity.this).setText(title != null ? title : "");
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

    }

    /**
     * These static accessors let the anonymous callbacks and the chrome client reach the private
     * views.
     */
    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static TextView getTitleView(WebViewActivity activity) {
        return activity.titleView;
    }

}
