/*
 * Gives v, d, i, w and e logging entry points taking a tag and message, such as the parameter
 * dumps Statistics passes in.
 */
package com.sohu.qyx.common.util

import kotlin.jvm.JvmStatic

/**
 * ylog日志管理类
 * 日志输出已关闭，各方法不做任何处理
 */
object YLog {
    @JvmStatic
    fun v(tag: String, message: String) {
    }

    @JvmStatic
    fun d(tag: String, message: String) {
    }

    @JvmStatic
    fun i(tag: String, message: String) {
    }

    @JvmStatic
    fun w(tag: String, message: String) {
    }

    @JvmStatic
    fun e(tag: String, message: String) {
    }

}
