// Stand-in for China Telecom's one-tap login SDK (cn.com.chinatelecom.account.api, not on Maven):
// on a China Telecom SIM (carrier.Gateway) a pre-login answers, on the main thread, with the masked
// SIM number and the gateway's one-tap token as access code (valid ten minutes); otherwise it fails.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import carrier.Gateway;

public class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();

    private Context context;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
        this.context = context.getApplicationContext();
    }

    public void requestPreLogin(Object setting, ResultListener listener) {
        Gateway.answer(() -> Gateway.token(context, Gateway.TELECOM), token -> listener.onResult(token == null
                ? "{\"result\":-1,\"msg\":\"no China Telecom one-tap login on this device\"}"
                : new JSONObject(Map.of("result", 0, "data", new JSONObject(Map.of(
                        "accessCode", token, "number", Gateway.masked(context), "gwAuth", "", "expiredTime", 600)).toString())).toString()));
    }
}
