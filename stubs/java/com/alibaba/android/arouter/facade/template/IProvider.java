// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): a service, created once and fetched by route or by interface.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
