package com.sohu.qyx.common.util

import android.content.Context
import com.sohu.qyx.common.base.BaseApp

/**
 * The application as a Context, for code with no Context of its own. BaseApp.app must be set.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = BaseApp.app

    @JvmStatic
    fun getContext(): Context = BaseApp.app

    @JvmStatic
    fun getAppContext(): Context = BaseApp.app
}
