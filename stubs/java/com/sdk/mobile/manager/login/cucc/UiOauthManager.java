// Stand-in for China Unicom's one-tap login SDK (com.sdk.mobile): on a China Unicom SIM
// (carrier.Gateway) a login answers, on the main thread, with the masked SIM number and the
// gateway's one-tap token as access code (valid ten minutes); otherwise it fails.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

import org.json.JSONObject;

import java.util.Map;

import carrier.Gateway;

public class UiOauthManager {

    private final Context context;

    private UiOauthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UiOauthManager getInstance(Context context) {
        return new UiOauthManager(context);
    }

    public void login(int timeout, CallBack<Object> callBack) {
        Gateway.answer(() -> Gateway.token(context, Gateway.UNICOM), token -> {
            if (token == null) {
                callBack.onFailed(1, 1, "no China Unicom one-tap login on this device", "");
            } else {
                callBack.onSuccess(0, "", 0, new JSONObject(Map.of("accessCode", token, "fakeMobile", Gateway.masked(context),
                        "exp", System.currentTimeMillis() + 600_000L)).toString(), "");
            }
        });
    }
}
