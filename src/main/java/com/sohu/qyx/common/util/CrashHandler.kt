/*
 * Installs itself as the process-wide uncaught exception handler and starts Bugly crash reporting.
 * On a crash, it passes the stack trace text to addCrashLog and then ends the process.
 */
package com.sohu.qyx.common.util

import android.content.Context
import com.sohu.qyx.common.ext.util.addCrashLog
import com.tencent.bugly.crashreport.CrashReport
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

/**
 * 应用崩溃处理：初始化bugly，并记录崩溃日志
 */
object CrashHandler : Thread.UncaughtExceptionHandler {
    private var APP_ID_BUGLY = "YOUR_BUGLY_APP_ID"

    /**
     * 获取异常信息
     */
    private fun obtainExceptionInfo(throwable: Throwable): String {
        val mStringWriter = StringWriter()
        val printWriter = PrintWriter(mStringWriter)
        throwable.printStackTrace(printWriter)
        // Closing the writer flushes the trace into the StringWriter before it is read.
        printWriter.close()
        return mStringWriter.toString()
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // From here on, uncaught exceptions on any thread reach uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this)
        CrashReport.initCrashReport(context, APP_ID_BUGLY, false)
    }

    /**
     * 异常捕获
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // The process exits right after logging, so any previously installed default handler is
        // not called.
        obtainExceptionInfo(ex).addCrashLog()
        // 退出JVM，结束进程
        exitProcess(0)
    }
}
