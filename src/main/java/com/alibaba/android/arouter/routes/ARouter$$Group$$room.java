/*
 * Registers the "room" group's two routes: a report activity with five named arguments, four of
 * them with code 8 and "cat" with code 3, and the room provider, which the moduleroom provider map
 * also lists by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sohu.qyx.room.services.IRoomServiceImpl;
import com.sohu.qyx.room.ui.activity.ReportActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$room implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/room/activity/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/room/activity/report", "room", new HashMap<String, Integer>() {{put("reason", 8); put("catId", 8); put("cat", 3); put("targetUid", 8); put("roomId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/room/service", RouteMeta.build(RouteType.PROVIDER, IRoomServiceImpl.class, "/room/service", "room", null, -1, Integer.MIN_VALUE));
  }
}
