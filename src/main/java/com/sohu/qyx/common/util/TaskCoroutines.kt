/*
 * Helpers that run a block on a chosen dispatcher with delays: two suspend loops repeat a
 * non-suspending block a set number of times, differing only in whether the wait comes before or
 * after each run, while the launch functions start coroutines in GlobalScope on Default, IO or
 * Main and return the Job so callers can cancel.
 */
package com.sohu.qyx.common.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [job] [times] times on [thread], waiting [delayTime] ms before each run.
 */
suspend inline fun <T> taskHeartbeat(times: Int = 1, delayTime: Long = 0, thread: CoroutineDispatcher = Dispatchers.Main,
                                     crossinline job: () -> T) {
    // When times is zero or less the range is empty, so the job never runs and no delay happens.
    for (i in 0 until times) {
        delay(delayTime)
        withContext(thread) {
            job()
        }
    }
}

/**
 * Runs [job] [times] times on [thread], waiting [delayTime] ms after each run.
 */
suspend inline fun <T> taskHeartbeatExecuteBeforeWait(times: Int = 1, delayTime: Long = 0, thread: CoroutineDispatcher = Dispatchers.Main,
                                                      crossinline job: () -> T) {
    for (i in 0 until times) {
        withContext(thread) {
            job()
        }
        // The wait also follows the last run, so the call returns delayTime after the final job
        // finishes.
        delay(delayTime)
    }
}

fun <T> taskLaunch(delayTime: Long = 0, job: suspend () -> T): Job {
    // GlobalScope binds the coroutine to no lifecycle, so it keeps running until it completes or
    // the returned Job is cancelled.
    return GlobalScope.launch(Dispatchers.Default) {
        delay(delayTime)
        job()
    }
}

fun <T> taskRunOnIOThreadLaunch(delayTime: Long = 0, job: suspend () -> T): Job {
    return GlobalScope.launch(Dispatchers.IO) {
        delay(delayTime)
        job()
    }
}

suspend inline fun <T> taskRunOnUiThread(crossinline job: () -> T): T {
    return withContext(Dispatchers.Main) {
        job()
    }
}

fun <T> taskRunOnUiThreadLaunch(job: suspend () -> T): Job {
    return GlobalScope.launch(Dispatchers.Main) {
        job()
    }
}
