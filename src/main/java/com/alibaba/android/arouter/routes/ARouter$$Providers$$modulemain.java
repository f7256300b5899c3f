/*
 * Maps the main service interface's fully qualified name to a PROVIDER RouteMeta for
 * IMainServiceImpl, so it can be found by type. Its path and group equal those of the
 * "/main/service" entry in the main group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.sohu.qyx.main.services.IMainServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$modulemain implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sohu.qyx.common.services.IMainService", RouteMeta.build(RouteType.PROVIDER, IMainServiceImpl.class, "/main/service", "main", null, -1, Integer.MIN_VALUE));
  }
}
