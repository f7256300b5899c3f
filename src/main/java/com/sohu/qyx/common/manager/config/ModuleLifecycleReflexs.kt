/*
 * Lists module entry classes by fully qualified name; the array order is the order in which
 * ModuleLifecycleConfig initializes them, and the array can be replaced.
 */
package com.sohu.qyx.common.manager.config

/**
 * 用于配置module入口类
 */
object ModuleLifecycleReflexs {

    private const val BaseInit = "com.sohu.qyx.common.CommonModuleInit"
    private const val RoomInit = "com.sohu.qyx.room.RoomModuleInit"
    private const val UserInit = "com.sohu.qyx.user.UserModuleInit"
    private const val MainInit = "com.sohu.qyx.main.MainModuleInit"

    var initModuleNames: Array<String> = arrayOf(
        BaseInit,
        RoomInit,
        UserInit,
        MainInit
    )


}
