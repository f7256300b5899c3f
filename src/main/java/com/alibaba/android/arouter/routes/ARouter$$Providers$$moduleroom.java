/*
 * Maps the room service interface's fully qualified name to a PROVIDER RouteMeta for
 * IRoomServiceImpl, so it can be found by type. Its path and group equal those of the
 * "/room/service" entry in the room group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.sohu.qyx.room.services.IRoomServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleroom implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sohu.qyx.common.services.IRoomService", RouteMeta.build(RouteType.PROVIDER, IRoomServiceImpl.class, "/room/service", "room", null, -1, Integer.MIN_VALUE));
  }
}
