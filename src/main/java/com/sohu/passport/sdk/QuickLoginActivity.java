package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;

/**
 * One operator's one-tap login (see QuickLoginFactory). init must run before the other calls.
 */
interface QuickLoginActivity {
    void init(Context context);

    void initSync(Context context);

    void canQuickLogin(Context context, QuickCallBack<CanUseQuickData> callBack);

    void canQuickLoginSync(Context context, QuickCallBack<CanUseQuickData> callBack);

    void loginAuth(Context context, QuickCallBack<QuickLoginData> callBack);
}
