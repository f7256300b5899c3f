/*
 * Runs the two initialization phases of every module entry class listed in ModuleLifecycleReflexs,
 * in list order.
 */
package com.sohu.qyx.common.manager.config

import com.sohu.qyx.common.IModuleInit
import com.sohu.qyx.common.base.BaseApp

/**
 * 用于依次初始化每个子module的顺序配置
 */
object ModuleLifecycleConfig {

    /**
     * 初始化各组件
     */
    fun initModuleAhead(application: BaseApp) {
        //通过反射遍历各个Module的入口类和方法
        for (moduleImpl in ModuleLifecycleReflexs.initModuleNames) {
            try {
                // A fresh instance is created for each phase, so onInitAhead and onInitLow reach
                // different objects. A missing class, or one that does not implement IModuleInit,
                // throws here and is caught, so the remaining modules still run.
                val clazz = Class.forName(moduleImpl)
                val module = clazz.newInstance() as IModuleInit
                //初始化组件
                module.onInitAhead(application)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    fun initModuleLow(application: BaseApp) {
        //通过反射遍历各个Module的入口类和方法
        for (moduleImpl in ModuleLifecycleReflexs.initModuleNames) {
            try {
                val clazz = Class.forName(moduleImpl)
                val module = clazz.newInstance() as IModuleInit
                //初始化组件
                module.onInitLow(application)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
