/*
 * Sends a heartbeat packet to a socket URL every 30 seconds until stopped. start launches a
 * coroutine loop that waits, then builds and submits the packet on the IO dispatcher; stop cancels
 * the job that start stored.
 */
package com.sohu.qyx.common.socket.ws

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.socket.entity.SocketPacketData
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.valroza.SocketCallback

object SocketHeartbeat {

    private var mTask: Job? = null

    // 心跳频率30s
    private const val DURATION_HEARTBEAT: Long = 30 * 1000

    private fun heartbeat(url: String) {
        val dataPacket = SocketPacketData<Any>().apply {
            ver = "1.0"
            op = "heartbeat"
            // The sequence number -1 matches the -1 passed to createSendRequest below.
            seq = -1
        }
        YLog.e("message socket-heartbeat", "heartbeat $dataPacket")
        QFSocketRequest.createSendRequest(url, "heartbeat", -1, Gson().toJson(dataPacket))
            .setSilent(false)
            .submit(object : SocketCallback<JsonObject>() {

                override fun onError(error: String) {
                    super.onError(error)
                    YLog.e("message socket-heartbeat", "heartbeat $error")
                }

                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    YLog.e("message socket-heartbeat", "heartbeat $result")
                }
            })
    }

    fun start(url: String) {
        mTask = taskLaunch {
            // Each round delays first, so the first heartbeat leaves 30 s after start; the loop
            // ends only on cancellation.
            repeat(Int.MAX_VALUE) {
                delay(DURATION_HEARTBEAT)
                withContext(Dispatchers.IO) {
                    heartbeat(url)
                }
            }
        }
    }

    fun stop() {
        // The null-safe call makes stop a no-op before any start.
        mTask?.cancel()
    }
}
