/*
 * Keeps one push-socket IM connection for messages and sends chat, arrival and read packets over
 * it. connect clears earlier listeners, then initConnect picks a url from MessageInfo and
 * registers EVENT_CONNECT and EVENT_ERROR listeners on it, and a MessageWsEventHandler is
 * registered on the same url. EVENT_CONNECT marks the link connected and starts SocketHeartbeat.
 * EVENT_ERROR tears everything down and schedules connect(true) after a delay, counting the
 * attempts. The field url is shared by every step, so release must run before initConnect replaces
 * it, because release unregisters by the stored url.
 */
package com.sohu.qyx.common.socket.ws

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.socket.entity.AnswerBody
import com.sohu.qyx.common.socket.entity.ReadBody
import com.sohu.qyx.common.socket.entity.SendBody
import com.sohu.qyx.common.socket.entity.SocketPacketData
import com.sohu.qyx.common.socket.model.MessageInfo
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import net.valroza.SocketCallback
import org.json.JSONException
import shell.ShellUtils

class WebSocketManager(private val messageInfo:MessageInfo,private val model: MessageWsEventModel) {

    /**
     * The OP_ values name both the packet op and the request op, and STATUS_OK is compared with
     * the "status" field of each reply.
     */
    companion object{
        //OK
        const val STATUS_OK = 200
        //心跳
        const val OP_HEARTBEAT = "heartbeat"
        //推送消息
        const val OP_CHAT = "chat"
        //到达回复
        const val OP_ARRIVE = "arrive"
        //已读回复
        const val OP_READ = "read"

        const val CONFIG_IM_VERSION = "1.0"

        //重连间隔
        private const val EXPIRED_TIME_RETRY = 3000L


        /**
         * Status moves from DISCONNECT to CONNECTING in initConnect, to CONNECTED on
         * EVENT_CONNECT, and back to DISCONNECT only on EVENT_ERROR.
         */
        private const val STATUS_CONNECTED = 1
        private const val STATUS_CONNECTING = 2
        private const val STATUS_DISCONNECT = 3

    }

    private var mWsEventHandler: MessageWsEventHandler?=null
    private var mReconnectTask: Job?=null
    /**
     * Counts reconnects since the last EVENT_CONNECT, which resets it to 0; the fifth in a row
     * also triggers doPingWs.
     */
    var reconnectTimes = 0
    private var mStatus = STATUS_DISCONNECT
    /**
     * Stays empty until the first initConnect; release and the send methods then use whichever url
     * was picked last.
     */
    private var url:String=""

    private fun initConnect(
        retry: Boolean
    ) {
        // Repeats the guard in connect, so a second call while CONNECTING or CONNECTED does
        // nothing.
        if (mStatus != STATUS_DISCONNECT) {
            return
        }

        mStatus = STATUS_CONNECTING
        System.currentTimeMillis()
        // Passes 1 to getUrl on a retry and 0 otherwise.
        url = messageInfo.getUrl(if (retry) 1 else 0)
        addRoomLog("message socket url-> $url")
        QFSocketRequest.createPushListener(
            url,
            "EVENT_CONNECT"
        ).submit(object : SocketCallback<String>(){
            override fun onError(error: String) {
                super.onError(error)
                addRoomLog("message socket onProcess EVENT_CONNECT onError-> $error")
            }

            override fun onProcess(result: String) {
                super.onProcess(result)
                mStatus = STATUS_CONNECTED
                SocketHeartbeat.start(url)
                reconnectTimes=0
                addRoomLog("message socket onProcess EVENT_CONNECT -> $result")
            }
        })
        // This listener drives reconnection: release, cancel any pending task, then schedule a new
        // one.
        QFSocketRequest.createPushListener(url,
            "EVENT_ERROR").submit(
            object : SocketCallback<String>(){
                override fun onError(error: String) {
                    super.onError(error)
                    addRoomLog("message socket receive im error:$error")
                }

                override fun onProcess(result: String){
                    super.onProcess(result)
                    addRoomLog("message socket receive im EVENT_ERROR:$result")
                    // Status must be DISCONNECT before connect(true) runs, or its guard would
                    // return at once.
                    mStatus = STATUS_DISCONNECT
                    release()
                    mReconnectTask?.cancel()
                    // Waits EXPIRED_TIME_RETRY, then reconnects on the main thread.
                    mReconnectTask = taskLaunch(EXPIRED_TIME_RETRY) {
                        withContext(Dispatchers.Main) {
                            reconnectTimes++
                            connect(true)
                            if(reconnectTimes==5) {
                                // NonCancellable lets the ping still run after connect has
                                // cancelled this job.
                                withContext(Dispatchers.IO + NonCancellable) {
                                    doPingWs()
                                }
                            }
                        }
                    }
                }

            })

    }

    /**
     * Does nothing unless status is DISCONNECT, so it is safe to call again only after an
     * EVENT_ERROR or at start.
     */
    fun connect(
        retry: Boolean
    ) {

        addRoomLog("message socket call connect,retry=$retry")
        if (mStatus != STATUS_DISCONNECT) {
            return
        }

        // 释放资源，防止重连
        release()
        try {
            initConnect(retry)
            // Built after initConnect so it registers on the url just chosen.
            val wsEventHandler = MessageWsEventHandler(url,model)
            wsEventHandler.registerListener(url)
            this.mWsEventHandler = wsEventHandler

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 发送消息
     * @param msg String
     * @param toUid String
     * @param callback Function0<Unit>
     */
    fun sendMsg(msg: String, toUid: String, callback: () -> Unit) {
        try {
            //生成序号
            val seq = (Math.random() * 1000).toInt()

            val data = SocketPacketData<Any>()
            data.ver = CONFIG_IM_VERSION
            data.op = OP_CHAT
            data.seq = seq
            data.body = SendBody(toUid, 0, msg)

            // Serialized once and reused both as the payload and in the log line.
            val packetStr = Gson().toJson(data)
            QFSocketRequest.createSendRequest(
                url,
                OP_CHAT,
                seq,
                packetStr
            ).setSilent(false).submit(object : SocketCallback<JsonObject>() {


                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)

                    // A non-200 status shows the server's message and skips callback; the packet
                    // and reply are logged in both cases.
                    val status = result["status"].asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result["message"].asString)
                    } else {
                        callback()
                    }
                    addRoomLog("message socket im send[$packetStr]result:[$result]")
                }

            })
        } catch (e: Exception) {
            loge("message socket send  msg failed:${e.message}")
        }
    }


    /**
     * 发送消息接收回复-到达
     * @param op String
     * @param msgId Long
     * @param time Long
     * @param callback Function0<Unit>
     */
    fun answerMsg( op: String, msgId: Long, time: Long, callback: () -> Unit) {
        try {
            //生成序号
            val seq = (Math.random() * 1000).toInt()

            val data = SocketPacketData<Any>()
            data.ver = CONFIG_IM_VERSION
            data.op = OP_ARRIVE
            data.seq = seq
            data.body = AnswerBody(op, msgId, time)

            val packetStr = Gson().toJson(data)
            QFSocketRequest.createSendRequest(
                url,
                OP_ARRIVE,
                seq,
                packetStr
            ).setSilent(false).submit(object : SocketCallback<JsonObject>() {

                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    val status = result["status"].asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result["message"].asString)
                    } else {
                        callback()
                    }
                    addRoomLog("message socket im arrive[$packetStr]result:[$result]")
                }

            })
        } catch (e: Exception) {
            loge("message socket arrive  msg failed:${e.message}")
        }
    }

    /**
     * 发送消息接收回复-已读
     * @param msgIds String
     * @param type Int
     * @param fromUid String
     * @param callback Function0<Unit>
     */
    fun readMsg(msgIds: String, type: Int, fromUid: String, callback: () -> Unit) {
        try {
            //生成序号
            val seq = (Math.random() * 1000).toInt()

            val data = SocketPacketData<Any>()
            data.ver = CONFIG_IM_VERSION
            data.op = OP_READ
            data.seq = seq
            // msgIds is sent as a single String exactly as the caller passes it.
            data.body = ReadBody(msgIds, type, fromUid)
            val packetStr = Gson().toJson(data)
            QFSocketRequest.createSendRequest(
                url,
                OP_READ,
                seq,
                packetStr
            ).setSilent(false).submit(object : SocketCallback<JsonObject>() {

                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    val status = result["status"].asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result["message"].asString)
                    } else {
                        callback()
                    }
                    addRoomLog("message socket im read[$packetStr]result:[$result]")
                }
            })
        } catch (e: Exception) {
            loge("message socket read  msg failed:${e.message}")
        }
    }

    /**
     * Ends by stopping the heartbeat and cancelling the pending reconnect; it leaves mStatus
     * unchanged, so connect's guard still depends on the last event received.
     */
    fun release() {
        mWsEventHandler?.unregisterListener(url)
        QFSocketRequest.listenWith(url,"EVENT_ERROR")
        QFSocketRequest.listen(url)
        SocketHeartbeat.stop()
        mReconnectTask?.cancel()
        addRoomLog("message release socket")
    }

    internal fun doPingWs(){
        // Pings only the host part of the current url, once, and logs the result for diagnosis.
        val process = ShellUtils.execCommand("ping -c 1 ${Uri.parse(url).host}")
        addRoomLog("message socket ping:$process")
    }
}
