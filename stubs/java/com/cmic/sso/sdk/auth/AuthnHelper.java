// Stand-in for China Mobile's one-tap login SDK (com.cmic.sso.sdk, not on Maven): one-tap login is
// not available on this device, so no operator is reported and every request fails.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthnHelper {

    public static AuthnHelper getInstance(Context context) {
        return new AuthnHelper();
    }

    /** operatortype 0: no operator this SDK can log in with. */
    public JSONObject getNetworkType(Context context) {
        return new JSONObject(Collections.singletonMap("operatortype", "0"));
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(notAvailable());
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(notAvailable());
    }

    private static JSONObject notAvailable() {
        Map<String, String> result = new HashMap<>();
        result.put("resultCode", "200010");
        result.put("desc", "one-tap login is not available on this device");
        return new JSONObject(result);
    }
}
