package com.sohu.qyx.common

import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.manager.NetworkStateManager
import com.sohu.qyx.common.socket.ws.MessageSocketManager
import com.sohu.qyx.common.util.CrashHandler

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
        CrashHandler.init(app)
        NetworkStateManager.instance.init(app)
        // The private-IM socket connects when logged in, and again on each login state change.
        QFSocketRequest.initialize(app)
        MessageSocketManager.getInstance.init(app)
        appViewModel.loginStateChange.observeForever { MessageSocketManager.getInstance.connectAndRegisterEvent() }
        return false
    }
}
