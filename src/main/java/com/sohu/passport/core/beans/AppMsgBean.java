package com.sohu.passport.core.beans;

import android.text.TextUtils;

/**
 * The host app's passport registration: app id, app key and app version.
 */
public class AppMsgBean {
    private String appId = "";
    private String appKey = "";
    private String appVersion = "";

    /**
     * Returns this bean once an app id and key are set; a request needs both to be signed.
     */
    public AppMsgBean checkAppMsg() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalStateException("call PassportSDKUtil.registerAppIdAndKey first");
        }
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
