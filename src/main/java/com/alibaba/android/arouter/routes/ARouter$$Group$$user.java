/*
 * Registers the nine routes of the "user" group into the caller's atlas: six activities, two
 * fragments and the login provider. Keys keep their mixed case while each RouteMeta's path is
 * lowercased, e.g. "/user/activity/MyBackpackActivity" is stored with path
 * "/user/activity/mybackpackactivity", so callers must match the key's case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sohu.qyx.user.services.ILoginServiceImpl;
import com.sohu.qyx.user.ui.activity.JoinTheGuildActivity;
import com.sohu.qyx.user.ui.activity.MyBackpackActivity;
import com.sohu.qyx.user.ui.activity.RechargeCenterActivity;
import com.sohu.qyx.user.ui.activity.TeenagersModeActivity;
import com.sohu.qyx.user.ui.activity.TeenagersModeSuccessActivity;
import com.sohu.qyx.user.ui.activity.UserAuthActivity;
import com.sohu.qyx.user.ui.dialog.EditSimpleDialog;
import com.sohu.qyx.user.ui.fragment.MeFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/user/activity/MyBackpackActivity", RouteMeta.build(RouteType.ACTIVITY, MyBackpackActivity.class, "/user/activity/mybackpackactivity", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/activity/joinTheGuild", RouteMeta.build(RouteType.ACTIVITY, JoinTheGuildActivity.class, "/user/activity/jointheguild", "user", null, -1, Integer.MIN_VALUE));
        // The "whereInto" argument is registered with code 3, the same code that "currentTab" has
        // on the message contact route.
        atlas.put("/user/activity/rechargeCenter", RouteMeta.build(RouteType.ACTIVITY, RechargeCenterActivity.class, "/user/activity/rechargecenter", "user", new HashMap<String, Integer>() {{put("whereInto", 3); }}, -1, Integer.MIN_VALUE));
        // Both teenagers-mode routes declare a "showClose" argument with code 0.
        atlas.put("/user/activity/teenagersMode", RouteMeta.build(RouteType.ACTIVITY, TeenagersModeActivity.class, "/user/activity/teenagersmode", "user", new HashMap<String, Integer>() {{put("showClose", 0); }}, -1, Integer.MIN_VALUE));
        atlas.put("/user/activity/userAuth", RouteMeta.build(RouteType.ACTIVITY, UserAuthActivity.class, "/user/activity/userauth", "user", null, -1, Integer.MIN_VALUE));

        atlas.put("/user/dialog/edit", RouteMeta.build(RouteType.FRAGMENT, EditSimpleDialog.class, "/user/dialog/edit", "user", null, -1, Integer.MIN_VALUE));
        // Although the path sits under /user/dialog, this entry is typed ACTIVITY and points at an
        // activity class, unlike the fragment-typed edit dialog above.
        atlas.put("/user/dialog/teenagersModeSuccess", RouteMeta.build(RouteType.ACTIVITY, TeenagersModeSuccessActivity.class, "/user/dialog/teenagersmodesuccess", "user", new HashMap<String, Integer>() {{put("showClose", 0); }}, -1, Integer.MIN_VALUE));

        atlas.put("/user/fragment/MeFragment", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/user/fragment/mefragment", "user", null, -1, Integer.MIN_VALUE));

        // This entry matches the one moduleuser registers by interface name, with the same class,
        // path and group.
        atlas.put("/user/service", RouteMeta.build(RouteType.PROVIDER, ILoginServiceImpl.class, "/user/service", "user", null, -1, Integer.MIN_VALUE));
    }
}
