/*
 * Sends a repeating apply-heartbeat for a room while a mic request is pending. Statuses that are
 * not success reach the shared callback through ApplyHeartbeatCallback.
 */
package com.sohu.qyx.room.trtc.hb

import app.room.LinkApi
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 申请中的上麦心跳
 */
object ApplyHeartbeat {

    private const val HEARTBEAT_INTERVAL_MS = 10 * 1000L//心跳间隔
    /**
     * Internal so ApplyHeartbeatCallback can read it; stop clears it so late responses are
     * dropped.
     */
    internal var callback: ((status: Int) -> Unit)? = null
    private var heartbeatJob: Job? = null

    fun start(roomId: Int, cb: (status: Int) -> Unit) {
        callback = cb
        heartbeatJob = taskLaunch {
            for (index in 0 until Int.MAX_VALUE) {
                // The delay comes first, so the first request goes out 10 s after start; the loop
                // ends only when stop cancels the job.
                delay(HEARTBEAT_INTERVAL_MS)
                withContext(Dispatchers.IO) {
                    requestHeartbeat(roomId)
                }
            }
        }
    }

    fun stop() {
        callback = null
        heartbeatJob?.cancel()
    }

    private fun requestHeartbeat(roomId: Int) {
        LinkApi.sendApplyHeartbeat(roomId, ApplyHeartbeatCallback())
    }
}
