package com.sohu.qyx.common.base

import com.sohu.qyx.common.event.AppViewModel
import com.sohu.qyx.common.event.EventViewModel

/**
 * App-wide view models, kept in BaseApp's store: every read returns the same instance while the
 * app lives.
 */
val appViewModel: AppViewModel
    @JvmName("appViewModel") get() = BaseApp.app.appViewModelProvider[AppViewModel::class.java]

val eventViewModel: EventViewModel
    @JvmName("eventViewModel") get() = BaseApp.app.appViewModelProvider[EventViewModel::class.java]

fun getAppViewModel(): AppViewModel = appViewModel

fun getEventViewModel(): EventViewModel = eventViewModel
