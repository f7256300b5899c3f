// Stand-in for China Unicom's one-tap login SDK (com.sdk.mobile): one-tap login is not available on
// this device, so every login fails.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class UiOauthManager {

    public static UiOauthManager getInstance(Context context) {
        return new UiOauthManager();
    }

    public void login(int timeout, CallBack<Object> callBack) {
        callBack.onFailed(1, 1, "one-tap login is not available on this device", "");
    }
}
