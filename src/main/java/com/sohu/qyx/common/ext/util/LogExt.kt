package com.sohu.qyx.common.ext.util

import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.YLog

private const val TAG = "qyx"

/**
 * Adds a line to the upload log of type (LogUploader.TYPE_QYX_*).
 */
fun addLog(log: String, type: Int) {
    LogUploader.addLog(type, log)
}

fun addLoginLog(log: String) = addLog(log, LogUploader.TYPE_QYX_LOGIN)

fun addHomeLog(log: String) = addLog(log, LogUploader.TYPE_QYX_HOME)

@JvmName("addHomeLogOf")
fun String.addHomeLog() = addHomeLog(this)

fun addRoomLog(log: String) = addLog(log, LogUploader.TYPE_QYX_ROOM)

@JvmName("addRoomLogOf")
fun String.addRoomLog() = addRoomLog(this)

/**
 * A crash line makes LogUploader upload its crash log at once.
 */
fun String.addCrashLog() = addLog(this, LogUploader.TYPE_QYX_CRASH)

fun loge(log: String) = YLog.e(TAG, log)

@JvmName("logeOf")
fun String.loge() = loge(this)

fun logd(log: String) = YLog.d(TAG, log)

@JvmName("logdOf")
fun String.logd() = logd(this)
