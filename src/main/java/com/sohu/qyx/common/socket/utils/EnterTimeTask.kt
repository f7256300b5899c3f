/*
 * Runs one repeating coroutine that waits ten seconds, then calls the callback on the main thread,
 * until stop cancels the job.
 */
package com.sohu.qyx.common.socket.utils

import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * @desc：启动定时器后，10秒执行一次回调
 */
object EnterTimeTask {
    // 计算时间间隔
    private const val DURATION_WELCOME = 1000*10L
    // 定义全局协程引用
    private var mTask: Job? = null

    fun start(func: () -> Unit) {
        mTask = taskLaunch {
            for (index in 0 until Int.MAX_VALUE) {
                // The delay comes first, so the first callback fires ten seconds after start.
                delay(DURATION_WELCOME)
                // 回归主线程执行回调
                withContext(Dispatchers.Main)  {
                    func()
                }
            }
        }
    }

    fun stop() {
        mTask?.cancel()
    }

}
