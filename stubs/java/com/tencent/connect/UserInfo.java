// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect): the QQ user-info request, answered
// by the host QQ app (see Tencent) on the main thread with ret 0 and the account's nickname.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.Map;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.complete(listener, new JSONObject(Map.of("ret", 0, "msg", "", "nickname", "QQ用户")));
    }
}
