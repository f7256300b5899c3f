/*
 * Sends a heartbeat packet every 30 seconds on the IO dispatcher from a coroutine that start
 * launches, and reports time-in-room statistics until stop cancels it. All state lives in this
 * single object. Call stop before calling start again, because start replaces mTask without
 * cancelling the earlier job.
 */
package com.sohu.qyx.chat.last.ws

import com.google.gson.Gson
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

object SocketHeartbeat {
    private const val DURATION_HEARTBEAT = 30 * 1000L
    private var mTask: Job? = null
    /**
     * Set by start; commitStatistics reports the whole seconds elapsed since this time.
     */
    private var mStartTime = 0L
    /**
     * Skips the beat statistic on the first heartbeat after each start; stop sets it back to true.
     */
    private var isFirst = true

    private fun commitStatistics(statid: String) {
        val currentTimeMillis = System.currentTimeMillis()
        Statistics.statistics(
            Statistics.LTYPE.IN_ROOM, Statistics.MODULE.ROOM, statid,
            JSONObject().put(
                "tc", StringUtils.roundTo(((currentTimeMillis - mStartTime) / 1000).toInt(), 10)
            ).toString()
        )
    }



    //开始心跳
    fun start(url:String){
        mStartTime = System.currentTimeMillis()
        mTask = taskLaunch {
               // The Int.MAX_VALUE bound is never reached in practice, so the loop ends only when
               // the job is cancelled, for example by stop.
               for (i in 0 until Int.MAX_VALUE) {
                withContext(Dispatchers.IO) {
                    heartbeat(url)
                    if (!isFirst) {
                        commitStatistics(Statistics.STATID.IN_ROOM_BEATS)
                    }
                    isFirst = false
                }
                delay(DURATION_HEARTBEAT)
            }
        }
    }


    private fun heartbeat(roomId: String){
        val actionPacket = IMPacket<Any>()
        actionPacket.ver = "1.0"

        actionPacket.op = "heartbeat"
        actionPacket.seq = -1

        YLog.i("socket-heartbeat", "heartbeat")

        QFSocketRequest.createSendRequest(roomId, "heartbeat", -1, Gson().toJson(actionPacket))
                .setSilent(false)
                .send()
    }

    //停止心跳
    fun stop(){
        isFirst = true
        // Only an active job reports the out-of-room statistic, so a second stop records nothing.
        if (mTask?.isActive == true) {
            commitStatistics(Statistics.STATID.OUT_ROOM)
        }
        mTask?.cancel()
    }
}
