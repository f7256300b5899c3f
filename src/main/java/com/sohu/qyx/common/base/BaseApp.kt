package com.sohu.qyx.common.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.sohu.qyx.common.manager.ActivityManger
import com.tencent.mmkv.MMKV

/**
 * The app also owns a ViewModelStore, so view models taken from appViewModelProvider live as long
 * as the process and are shared by every screen.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    companion object {
        /**
         * Set when the app object is constructed, so it is already there in App.onCreate before
         * super.onCreate (ModuleLifecycleConfig.initModuleAhead runs there).
         */
        @JvmStatic
        lateinit var app: BaseApp
    }

    init {
        app = this
    }

    override val viewModelStore = ViewModelStore()

    val appViewModelProvider: ViewModelProvider
        @JvmName("appViewModelProvider") get() = ViewModelProvider(this)

    fun getAppViewModelProvider(): ViewModelProvider = appViewModelProvider

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityManger)
        appViewModel // created here: its init sets LiveData values, which needs the main thread
    }
}
