package com.sohu.qyx.main.services

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.services.IMainService
import com.sohu.qyx.main.R

/**
 * 首页服务实现类
 */
@Route(path = "/main/service", name = "首页服务")
class IMainServiceImpl : IMainService {

    override fun init(context: Context) {
    }

    /**
     * Switches the main screen to its party tab, as a click on that tab does.
     */
    override fun gotoPartyAction() {
        ActivityManger.getCurrentActivity()?.findViewById<View>(R.id.tab_party_ll)?.performClick()
    }
}
