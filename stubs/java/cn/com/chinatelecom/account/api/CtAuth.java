// Stand-in for China Telecom's one-tap login SDK (cn.com.chinatelecom.account.api, not on Maven):
// one-tap login is not available on this device, so every pre-login fails.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(Object setting, ResultListener listener) {
        listener.onResult("{\"result\":-1,\"msg\":\"one-tap login is not available on this device\"}");
    }
}
