// Stand-in for China Unicom's one-tap login SDK (com.sdk.base): its settings and connection have
// nothing to act on here: the login stand-in (UiOauthManager) asks carrier.Gateway.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {

    public static void setDebug(boolean debug) {
    }

    public static void setUseCache(boolean useCache) {
    }

    public static void init(Context context, String privateKey, String publicKey) {
    }

    public static void securityType(int type) {
    }

    public static void releaseConnect(Context context) {
    }
}
