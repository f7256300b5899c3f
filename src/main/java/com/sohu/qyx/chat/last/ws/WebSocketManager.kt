/*
 * Runs one chat-room socket through QFSocketRequest push listeners, then sends chat packets over
 * it. connect() releases earlier listeners and calls initConnect, which registers connect, error
 * and disconnect listeners only while disconnected. It then attaches a WsEventHandler for incoming
 * messages. A connect event marks the link connected, starts the heartbeat and zeroes the retry
 * count. An error or disconnect releases everything and schedules connect(true) after three
 * seconds. sendGroupMsg sends only while connected.
 */
package com.sohu.qyx.chat.last.ws

import android.net.Uri
import android.text.TextUtils
import net.valroza.SocketCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.chat.last.model.ChatInfo
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.json.JSONException
import shell.ShellUtils

class WebSocketManager(private val chatInfo: ChatInfo, private val model: WsEventModel) {
    /**
     * Replaced on every connect; release unregisters it for the current url.
     */
    private var mWsEventHandler: WsEventHandler? = null
    /**
     * Holds one of the three STATUS constants and gates both initConnect and sendGroupMsg.
     */
    private var mStatus = STATUS_DISCONNECT
    /**
     * Counts retries since the last successful connect; reaching 5 triggers a ping of the host.
     */
    private var reconnectTimes = 0
    /**
     * Pending delayed reconnect, cancelled before a new one is scheduled so at most one stays
     * queued.
     */
    private var mReconnectTask: Job? = null
    private var url = ""

    companion object {
        private const val STATUS_DISCONNECT = 3
        private const val STATUS_CONNECTING = 2
        private const val STATUS_CONNECTED = 1

        const val OP_CHAT = "chat"
        const val OP_HEARTBEAT = "heartbeat"

        const val CONFIG_IM_VERSION = "1.0"
        const val STATUS_OK = 200

        //3秒后连接
        private const val EXPIRED_TIME_RETRY = 3 * 1000L
    }

    /**
     * Runs one shell ping against the host of the current url and logs its output; called on the
     * IO dispatcher.
     */
    private fun doPingWs() {
        val cmd = "ping -c 1 " + Uri.parse(url).host
        val result = ShellUtils.execCommand(cmd)
        addRoomLog("ping:$result")
    }

    /**
     * Does nothing unless disconnected; retry chooses chatInfo.getUrl(1), a first attempt
     * getUrl(0).
     */
    private fun initConnect(retry: Boolean) {
        if (mStatus == STATUS_DISCONNECT) {
            mStatus = STATUS_CONNECTING
            url = chatInfo.getUrl(if (retry) 1 else 0)
            addRoomLog("socket url-> $url")
            QFSocketRequest.createPushListener(url, "EVENT_CONNECT")
                    .submit(object : SocketCallback<String>() {
                        override fun onProcess(result: String) {
                            super.onProcess(result)
                            mStatus = STATUS_CONNECTED
                            SocketHeartbeat.start(url)
                            reconnectTimes = 0
                            addRoomLog("socket EVENT_CONNECT-> $result")
                        }
                    })
            // A close the app did not make (EVENT_DISCONNECT) is retried as an error is.
            for (event in listOf("EVENT_ERROR", "EVENT_DISCONNECT")) {
                // Each listener logs the event, marks the link disconnected, releases listeners
                // and heartbeat, and queues a fresh reconnect.
                QFSocketRequest.createPushListener(url, event)
                        .submit(object : SocketCallback<String>() {
                            override fun onProcess(result: String) {
                                super.onProcess(result)
                                addRoomLog("receive im $event:$result")
                                mStatus = STATUS_DISCONNECT
                                release()
                                mReconnectTask?.cancel()
                                mReconnectTask = taskLaunch(EXPIRED_TIME_RETRY) {
                                    withContext(Dispatchers.Main) {
                                        // Incremented before connect(true), so after four failed
                                        // retries the count goes from 4 to 5 and doPingWs is
                                        // called.
                                        reconnectTimes++
                                        connect(true)
                                        if (reconnectTimes == 5) {
                                            withContext(Dispatchers.IO) { doPingWs() }
                                        }
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * Release runs first so listeners from a previous url do not linger. The message handler is
     * registered even when initConnect skips work.
     */
    fun connect(retry: Boolean) {
        addRoomLog("socket call connect,retry=$retry")
        release()
        try {
            initConnect(retry)
            // 监听消息
            mWsEventHandler = WsEventHandler(url, model).apply { registerListener(url) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves mStatus untouched. So connect() while connecting or connected only re-registers the
     * message handler.
     */
    fun release() {
        mWsEventHandler?.unregisterListener(url)
        QFSocketRequest.listenWith(url, "EVENT_ERROR")
        QFSocketRequest.listen(url)
        SocketHeartbeat.stop()
        mReconnectTask?.cancel()
        addRoomLog("release socket")
    }

    fun sendGroupMsg(msg: String,
                     toUid: String? = null,
                     toNickname: String? = null,
                     callback: (status: Int, message: String) -> Unit) {
        try {
            if (mStatus == STATUS_CONNECTED) {
                // The modulo keeps the value below 1,000,000,000, inside Int range. For example,
                // 1700000123456 ms gives 123456. Two sends in the same millisecond share a seq.
                val seq = (System.currentTimeMillis() % (1000 * 1000 * 1000)).toInt()
                val request = IMPacket<SendChatBody>().apply {
                    ver = CONFIG_IM_VERSION
                    op = OP_CHAT
                    this.seq = seq
                    // The mention flag is 1 only when both nickname and uid are non-empty;
                    // otherwise they are still passed as given.
                    val isAt = !TextUtils.isEmpty(toNickname) && !TextUtils.isEmpty(toUid)
                    body = SendChatBody(
                            appViewModel.userInfo.value?.uid,
                            chatInfo.roomId,
                            msg,
                            if (isAt) 1 else 0,
                            toNickname,
                            toUid
                    )
                }
                val requestJsonStr = Gson().toJson(request)
                // The reply's status and message fields are handed to the caller.
                QFSocketRequest.createSendRequest(url, OP_CHAT, seq, requestJsonStr)
                        .setSilent(false)
                        .submit(object : SocketCallback<JsonObject>() {
                            override fun onProcess(result: JsonObject) {
                                super.onProcess(result)
                                val status = result["status"].asInt
                                val message = result["message"].asString
                                callback(status, message)
                                addRoomLog("im send[$requestJsonStr]result:[$result]")
                            }
                        })
            } else {
                // When not connected, nothing is sent and the caller gets -1 with an empty message
                // at once.
                callback(-1, "")
            }
        } catch (e: Exception) {
            // Errors while building or submitting are only logged, and the callback is not
            // invoked.
            loge("send group msg failed:" + e.message)
        }
    }
}
