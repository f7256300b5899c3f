package com.sohu.qyx.common

import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.NetworkStateManager

/**
 * First in ModuleLifecycleReflexs, so the router is ready before the other modules and the launcher
 * navigate.
 */
class CommonModuleInit : IModuleInit {
    override fun onInitAhead(app: BaseApp): Boolean {
        ARouter.init(app)
        return false
    }

    /**
     * The network type is read (READ_PHONE_STATE on mobile data) only after the privacy policy is
     * agreed.
     */
    override fun onInitLow(app: BaseApp): Boolean {
        NetworkStateManager.instance.init(app)
        return false
    }
}
