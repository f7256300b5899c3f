// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the root table of a module: group name to group table.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
