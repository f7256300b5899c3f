// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the providers of a module, by interface name.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
