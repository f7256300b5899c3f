// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth, not on Maven): the QQ app is the
// host, signed in with this device's QQ account (an id kept in the host's preferences). A login
// completes on the main thread with that account's openid for this app id and a new access token;
// a share to QQ or Qzone is kept by the host (the last one: where to, its title and link) and
// completes as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is the token lifetime in seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAt;
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String account = activity.getSharedPreferences("qq_host", Context.MODE_PRIVATE).getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            activity.getSharedPreferences("qq_host", Context.MODE_PRIVATE).edit().putString("account", account).apply();
        }
        setOpenId(UUID.nameUUIDFromBytes((appId + ":" + account).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase());
        setAccessToken(UUID.randomUUID().toString().replace("-", "").toUpperCase(), "7776000");
        complete(listener, new JSONObject(Map.of("ret", 0, "openid", openId, "access_token", accessToken, "expires_in", 7776000)));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qzone", params, listener);
    }

    /** The host keeps the share it is handed, in its preferences, and answers done. */
    private static void share(Activity activity, String to, Bundle params, IUiListener listener) {
        activity.getSharedPreferences("qq_host", Context.MODE_PRIVATE).edit().putString("shared_to", to)
                .putString("shared_title", params.getString("title")).putString("shared_url", params.getString("targetUrl")).apply();
        complete(listener, done());
    }

    /** Answers on the main thread, as QQ's answer comes back to the app. */
    public static void complete(IUiListener listener, JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }

    private static JSONObject done() {
        return new JSONObject(Map.of("ret", 0));
    }
}
