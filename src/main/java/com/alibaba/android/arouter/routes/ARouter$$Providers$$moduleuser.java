/*
 * Maps the login service interface's fully qualified name to a PROVIDER RouteMeta for
 * ILoginServiceImpl, so it can be found by type. Its path and group equal those of the
 * "/user/service" entry in the user group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.sohu.qyx.user.services.ILoginServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleuser implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sohu.qyx.common.services.ILoginService", RouteMeta.build(RouteType.PROVIDER, ILoginServiceImpl.class, "/user/service", "user", null, -1, Integer.MIN_VALUE));
  }
}
