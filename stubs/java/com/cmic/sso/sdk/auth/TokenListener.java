// Stand-in for China Mobile's one-tap login SDK (com.cmic.sso.sdk): the result callback.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
