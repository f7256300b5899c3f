/*
 * Registers the routes of the "main" group: loadInto puts one RouteMeta per path into the caller's
 * atlas map, covering one activity, three fragment-typed screens and one provider. Lookup goes by
 * map key, so a caller's path must match the key's case exactly, while each RouteMeta keeps a
 * lowercased path, e.g. "/main/dialog/choosePartyType" is stored with
 * "/main/dialog/choosepartytype".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sohu.qyx.main.services.IMainServiceImpl;
import com.sohu.qyx.main.ui.MainActivity;
import com.sohu.qyx.main.ui.dialog.ChoosePartyTypeDialog;
import com.sohu.qyx.main.ui.dialog.TeenagersRemindDialog;
import com.sohu.qyx.main.ui.fragment.MainPartyFragment;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity/main", "main", null, -1, Integer.MIN_VALUE));
        atlas.put("/main/dialog/choosePartyType", RouteMeta.build(RouteType.FRAGMENT, ChoosePartyTypeDialog.class, "/main/dialog/choosepartytype", "main", null, -1, Integer.MIN_VALUE));
        atlas.put("/main/dialog/teenagersRemindDialog", RouteMeta.build(RouteType.FRAGMENT, TeenagersRemindDialog.class, "/main/dialog/teenagersreminddialog", "main", null, -1, Integer.MIN_VALUE));
        atlas.put("/main/fragment/main_party", RouteMeta.build(RouteType.FRAGMENT, MainPartyFragment.class, "/main/fragment/main_party", "main", null, -1, Integer.MIN_VALUE));

        // The same IMainServiceImpl, path and group are also registered by interface name in the
        // modulemain provider map, so the service is reachable either way.
        atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, IMainServiceImpl.class, "/main/service", "main", null, -1, Integer.MIN_VALUE));
    }
}
