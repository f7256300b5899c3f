// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect): the QQ user-info request, which
// needs QQ; it reports that QQ is not installed.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed"));
    }
}
