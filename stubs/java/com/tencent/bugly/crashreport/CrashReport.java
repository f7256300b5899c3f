// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport), a crash-report service with a
// native library: here crash reporting is off and nothing is recorded or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.webkit.WebView;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setJavascriptMonitor(WebView webView, boolean autoInject) {
    }
}
