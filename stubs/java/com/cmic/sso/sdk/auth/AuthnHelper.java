// Stand-in for China Mobile's one-tap login SDK (com.cmic.sso.sdk, not on Maven): the operator is
// the one of this device's SIM (carrier.Gateway); on a China Mobile SIM the phone info is the masked
// SIM number and a login gets the gateway's one-tap token, answered on the main thread.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import carrier.Gateway;

public class AuthnHelper {

    private final Context context;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AuthnHelper getInstance(Context context) {
        return new AuthnHelper(context);
    }

    /** operatortype 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none. */
    public JSONObject getNetworkType(Context context) {
        return new JSONObject(Collections.singletonMap("operatortype", String.valueOf(Gateway.operator(context))));
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        Gateway.answer(() -> Gateway.operator(context) == Gateway.MOBILE ? Gateway.masked(context) : null, phone ->
                listener.onGetTokenComplete(phone == null ? failed() : new JSONObject(Map.of("resultCode", "103000", "securityphone", phone))));
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        Gateway.answer(() -> Gateway.token(context, Gateway.MOBILE), token ->
                listener.onGetTokenComplete(token == null ? failed() : new JSONObject(Map.of("resultCode", "103000", "token", token))));
    }

    private static JSONObject failed() {
        return new JSONObject(Map.of("resultCode", "200010", "desc", "no China Mobile one-tap login on this device"));
    }
}
