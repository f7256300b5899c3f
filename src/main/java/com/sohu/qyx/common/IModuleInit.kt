package com.sohu.qyx.common

import com.sohu.qyx.common.base.BaseApp

/**
 * Entry point of a module, created by name from ModuleLifecycleReflexs. onInitAhead runs on every
 * start, onInitLow only once the privacy policy is agreed.
 */
interface IModuleInit {
    fun onInitAhead(app: BaseApp): Boolean

    fun onInitLow(app: BaseApp): Boolean
}
