/*
 * Keeps an on-mic heartbeat running for a room. start records an on-mic statistic, then a
 * coroutine sends a beat at once and every 10 s after, on the IO dispatcher. Every third beat
 * after the first reports a beats statistic with the elapsed seconds rounded. stop reports an
 * off-mic statistic if the job is still active, then resets the counters and state. seatNo is
 * shared with LinkHeartbeatCallback, which logs it with each response.
 */
package com.sohu.qyx.room.trtc.hb

import app.room.LinkApi
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

object LinkHeartbeat {

    private const val HEARTBEAT_INTERVAL_MS = 10 * 1000L//心跳间隔
    private var heartbeatJob: Job? = null
    private var callback: (() -> Unit)? = null
    var seatNo: Int? = -1
        set(value) {
            field = value
            roomId?.let { LinkApi.subscribeSeatShow(it) }
        }
    private var startTime = 0L
    var roomId: Int? = -1
    private var beatCount = 0
    private var isFirstBeat = true

    fun start(roomId: Int, seatNo: Int?, cb: () -> Unit) {
        this.roomId = roomId
        callback = cb
        startTime = System.currentTimeMillis()
        Statistics.statistics(Statistics.LTYPE.ON_MIC, Statistics.MODULE.ROOM, Statistics.STATID.ON_MIC_SUCCESS,
                JSONObject().put("tc", 0).toString())
        heartbeatJob = taskLaunch {
            for (index in 0 until Int.MAX_VALUE) {
                withContext(Dispatchers.IO) {
                    // The seat passed to start is used only while the stored seat is still -1. A
                    // seat set in the meantime is kept, and a null stored seat stays null.
                    this@LinkHeartbeat.seatNo?.let {
                        if (it == -1) LinkHeartbeat.seatNo = seatNo
                    }
                    requestBeat(roomId)
                    // The first beat is not counted, so the beats statistic goes out on the 4th,
                    // 7th, and later requests, at 30 s, 60 s and so on after start.
                    if (!isFirstBeat) beatCount++
                    isFirstBeat = false
                    if (beatCount == 3) {
                        //上麦心跳
                        sendStatistic(Statistics.STATID.ON_MIC_BEATS)
                        beatCount = 0
                    }
                }
                delay(HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        addRoomLog("heartbeat --> stop")
        beatCount = 0
        isFirstBeat = true
        //下麦
        if (heartbeatJob?.isActive == true)
            sendStatistic(Statistics.STATID.OUT_MIC)
        roomId = null
        seatNo = -1
        callback = null
        heartbeatJob?.cancel()

    }

    private fun sendStatistic(statId: String) {
        val time = System.currentTimeMillis() - startTime
        // Milliseconds become whole seconds before rounding; for example, 34500 ms gives 34.
        val toRound = StringUtils.roundTo((time / 1000).toInt(), 10)
        Statistics.statistics(Statistics.LTYPE.ON_MIC, Statistics.MODULE.ROOM, statId,
                JSONObject().put("tc", toRound).toString())

    }

    private fun requestBeat(roomId: Int) {
        LinkApi.sendHeartbeat(roomId, seatNo, LinkHeartbeatCallback())
    }

}
