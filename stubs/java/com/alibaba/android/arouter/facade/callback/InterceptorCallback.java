// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): an interceptor lets the navigation go on or stops it.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {
    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
