// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): runs before an activity route, in priority order.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor extends IProvider {
    void process(Postcard postcard, InterceptorCallback callback);
}
