/*
 * Application class that runs ModuleLifecycleConfig.initModuleAhead before BaseApp's own onCreate.
 */
package com.sohu.qyx

import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig

class App : BaseApp() {
    override fun onCreate() {
        ModuleLifecycleConfig.initModuleAhead(this)
        super.onCreate()
    }
}
