// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the interceptors of a module, by priority.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IInterceptorGroup {
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
