/*
 * Runs a callback on the main thread every 10 seconds in one shared coroutine job until cancel is
 * called.
 */
package com.sohu.qyx.chat.utils

import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object EnterTimeTask {
    const val INTERVAL_MS = 10000L
    var job: Job? = null

    fun start(func: () -> Unit) {
        job = taskLaunch {
            hearbeat(func)
        }
    }

    private suspend fun hearbeat(func: () -> Unit) {
        var i = 0
        // The first call comes only after a full interval, and the counter ends the loop after
        // Int.MAX_VALUE ticks.
        while (i < Int.MAX_VALUE) {
            delay(INTERVAL_MS)
            withContext(Dispatchers.Main) {
                func()
            }
            i++
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
