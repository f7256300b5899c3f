/*
 * Registers the seven routes of the "message" group into the caller's atlas, where each put
 * replaces any earlier entry with the same key. Six routes are activities and one is a fragment.
 * Where a route takes arguments, a HashMap maps each argument name to an integer type code that
 * the router keeps with the route, and routes without arguments pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sohu.qyx.message.ui.activity.ChatSettingActivity;
import com.sohu.qyx.message.ui.activity.MessagePrivateActivity;
import com.sohu.qyx.message.ui.activity.MsgContactActivity;
import com.sohu.qyx.message.ui.activity.MsgSettingActivity;
import com.sohu.qyx.message.ui.activity.MsgSystemActivity;
import com.sohu.qyx.message.ui.activity.PersonalDetailActivity;
import com.sohu.qyx.message.ui.fragment.MessageListFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The double-brace HashMap is an anonymous subclass holding one entry, "user" with code
        // 10. The same name and code recur on the messagePrivate and personalDetail routes.
        atlas.put("/message/ui/activity/ChatSetting", RouteMeta.build(RouteType.ACTIVITY, ChatSettingActivity.class, "/message/ui/activity/chatsetting", "message", new HashMap<String, Integer>() {{put("user", 10); }}, -1, Integer.MIN_VALUE));
        atlas.put("/message/ui/activity/contact", RouteMeta.build(RouteType.ACTIVITY, MsgContactActivity.class, "/message/ui/activity/contact", "message", new HashMap<String, Integer>() {{put("currentTab", 3); }}, -1, Integer.MIN_VALUE));
        // Although its path sits under ui/activity, this entry is typed FRAGMENT, so its kind
        // comes from RouteType and not from the path segment.
        atlas.put("/message/ui/activity/messageList", RouteMeta.build(RouteType.FRAGMENT, MessageListFragment.class, "/message/ui/activity/messagelist", "message", null, -1, Integer.MIN_VALUE));
        atlas.put("/message/ui/activity/messagePrivate", RouteMeta.build(RouteType.ACTIVITY, MessagePrivateActivity.class, "/message/ui/activity/messageprivate", "message", new HashMap<String, Integer>() {{put("user", 10); }}, -1, Integer.MIN_VALUE));
        atlas.put("/message/ui/activity/messageSetting", RouteMeta.build(RouteType.ACTIVITY, MsgSettingActivity.class, "/message/ui/activity/messagesetting", "message", null, -1, Integer.MIN_VALUE));
        atlas.put("/message/ui/activity/messageSys", RouteMeta.build(RouteType.ACTIVITY, MsgSystemActivity.class, "/message/ui/activity/messagesys", "message", null, -1, Integer.MIN_VALUE));
        atlas.put("/message/ui/activity/personalDetail", RouteMeta.build(RouteType.ACTIVITY, PersonalDetailActivity.class, "/message/ui/activity/personaldetail", "message", new HashMap<String, Integer>() {{put("user", 10); }}, -1, Integer.MIN_VALUE));
    }
}
