/*
 * Assembles the request headers for SDK calls from fixed defaults, the device details in
 * PassportSDKUtil.PRIVATE_INFO, the caller's AppMsgBean and the package name. The result is a
 * fresh mutable HashMap. That matters because HttpUrlConnectionClient puts Content-Type into the
 * map it is given.
 */
package com.sohu.passport.utils.http;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.passport.sdk.PrivateInfo;

import java.util.HashMap;

public class HeaderBuilder {

    /**
     * Computed once, at class load, from the system display metrics; a 1080 by 2340 screen gives
     * PP-HW "1080,2340". Later display changes are not reflected.
     */
    private static final ImmutableMap<String, String> DEFAULT_HEADERS =
            ImmutableMap.of(
                    "PP-HW", Resources.getSystem().getDisplayMetrics().widthPixels
                            + ","
                            + Resources.getSystem().getDisplayMetrics().heightPixels,
                    "PP-SDK", "2.1.19");

    public static HashMap<String, String> buildHeaders(
            @NonNull Context context,
            @NonNull AppMsgBean appMsgBean,
            String jsVersion,
            boolean gidEnable)
            throws Exception {

        // Copying into a new HashMap leaves the shared defaults untouched by each request.
        HashMap<String, String> headers = new HashMap<>(DEFAULT_HEADERS);
        PrivateInfo privateInfo = PassportSDKUtil.PRIVATE_INFO;
        headers.put("PP-OS", "Android " + privateInfo.getVersion());
        headers.put("PP-DV", privateInfo.getModel());
        headers.put("PP-UA", privateInfo.getUserAgent());

        headers.put("User-Agent", privateInfo.getUserAgent());

        // PP-GID is added only when gidEnable is set, and PP-JV only for a non-empty jsVersion;
        // every other header is always present.
        if (gidEnable) {
            headers.put("PP-GID", PassportSDKUtil.getInstance().getGid(context));
        }

        if (!TextUtils.isEmpty(jsVersion)) {
            headers.put("PP-JV", jsVersion);
        }

        headers.put("PP-VS", appMsgBean.getAppVersion());
        headers.put("PP-APPID", appMsgBean.getAppId());

        headers.put("PP-BUNDLEID", context.getPackageName());

        return headers;
    }
}
