/*
 * Keeps one private-message socket connection for the logged-in user and sends chat, arrive and
 * read packets over it. init fetches the view model and calls connectAndRegisterEvent, which
 * resets the status before calling connect. connect releases old listeners, and initConnect then
 * picks a url from MessageInfo and subscribes to connect, error and disconnect pushes through
 * QFSocketRequest. The callbacks share mStatus, url, reconnectTimes and mReconnectTask. Success
 * starts the heartbeat and clears the counter, while error or disconnect pushes schedule a delayed
 * reconnect that also rebuilds the MessageWsEventHandler. The send methods wrap a body in a
 * SocketPacketData, serialize it with Gson and act on the reply's status.
 */
package com.sohu.qyx.common.socket.ws

import android.net.Uri
import net.valroza.SocketCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.socket.entity.AnswerBody
import com.sohu.qyx.common.socket.entity.ReadBody
import com.sohu.qyx.common.socket.entity.SendBody
import com.sohu.qyx.common.socket.entity.SocketPacketData
import com.sohu.qyx.common.socket.model.MessageInfo
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.json.JSONException
import shell.ShellUtils

class MessageSocketManager private constructor() {

    private var app: BaseApp? = null
    private var mWsEventHandler: MessageWsEventHandler? = null

    companion object {
        /**
         * The manager is created once on first access, and SYNCHRONIZED makes concurrent first
         * reads wait for that single construction rather than each building their own manager.
         */
        val getInstance: MessageSocketManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageSocketManager()
        }


        /**
         * This value is written into the ver field of every packet these methods send.
         */
        const val CONFIG_IM_VERSION: String = "1.0"
        const val OP_REPLY = "reply"
        const val OP_CHAT = "chat"
        const val OP_ARRIVE = "arrive"
        const val OP_READ = "read"
        const val OP_HEARTBEAT = "heartbeat"
        //请求成功
        const val STATUS_OK = 200

        private const val EXPIRED_TIME_RETRY = 3000L// 重连间隔 3秒

        private const val STATUS_CONNECTED = 1 // 已经连接
        private const val STATUS_CONNECTING = 2 // 正在连接ing
        private const val STATUS_DISCONNECT = 3 // 已断开

    }

    /**
     * This is the source of the socket address and stays null until connectAndRegisterEvent runs
     * for a logged-in user; while it is null, url becomes an empty string.
     */
    private var messageInfo: MessageInfo? = null
    /**
     * This model is passed to each MessageWsEventHandler, and if init has not set it,
     * initWsEventHandler builds no handler at all.
     */
    private var model: MessageWsEventModel? = null

    /**
     * The url is reassigned on each initConnect, and release and the send methods use whatever
     * value it holds when they are called, so release must run before it changes.
     */
    private var url: String = "" //  消息管道的地址

    private var mStatus = STATUS_DISCONNECT //默认初始化是断开的状态

    private var reconnectTimes = 0  //   重连次数，连接成功后清零

    /**
     * This holds the pending delayed reconnect; it is replaced on every error or disconnect push
     * and cancelled by release.
     */
    private var mReconnectTask: Job? = null

    /**
     * The socket is marked as connecting before any callback arrives, so a connect call made in
     * the meantime returns early; then connect, error and disconnect pushes are subscribed for the
     * chosen url.
     */
    @Throws(JSONException::class)
    private fun initConnect(isReConnect: Boolean) {
        mStatus = STATUS_CONNECTING
        val beginTime = System.currentTimeMillis()
        // getUrl receives 1 on a reconnect and 0 on a first connect, and with no messageInfo the
        // url falls back to an empty string.
        url = messageInfo?.getUrl(when (isReConnect) {
            true -> 1
            else -> 0
        }) ?: ""

        addHomeLog("message socket url-> $url")
        QFSocketRequest.createPushListener(url, "EVENT_CONNECT")
            .submit(object : SocketCallback<String>() {
                override fun onProcess(result: String) {
                    super.onProcess(result)
                    // Success starts the heartbeat on the same url and sets reconnectTimes back to
                    // 0, so the diagnostic ping can only happen again after five fresh reconnect
                    // attempts in a row.
                    mStatus = STATUS_CONNECTED
                    SocketHeartbeat.start(url)
                    reconnectTimes = 0
                    addHomeLog("message socket onProcess EVENT_CONNECT -> $result")

                }

                override fun onError(errorMessage: String) {
                    super.onError(errorMessage)
                    // An error here only marks the socket disconnected; retries are scheduled only
                    // from the EVENT_ERROR and EVENT_DISCONNECT (a close the app did not make) pushes below.
                    mStatus = STATUS_DISCONNECT
                    addHomeLog("message socket onProcess EVENT_CONNECT onError-> $errorMessage")
                }
            })

        // Both pushes share one handler, so an error and a disconnect for the same url can each
        // schedule a reconnect; the cancel below keeps only the newest one.
        for (event in listOf("EVENT_ERROR", "EVENT_DISCONNECT")) {
            QFSocketRequest.createPushListener(url, event)
                .submit(object : SocketCallback<String>() {
                    override fun onProcess(result: String) {
                        super.onProcess(result)
                        addHomeLog("message socket receive im $event:" + result)
                        mStatus = STATUS_DISCONNECT
                        // release also stops the heartbeat, unregisters the event handler and
                        // cancels mReconnectTask before the new retry is scheduled.
                        release()
                        //延时重连，第5次重连时 ping 一下服务器
                        mReconnectTask?.cancel()
                        // The retry runs after EXPIRED_TIME_RETRY, which is 3000 ms, and the
                        // status was set to STATUS_DISCONNECT just above, so connect passes its
                        // guard.
                        mReconnectTask = taskLaunch(EXPIRED_TIME_RETRY) {
                            withContext(Dispatchers.Main) {
                                reconnectTimes++
                                connect(isReConnect = true)
                                initWsEventHandler() // release() dropped the push listeners with the old url
                                // This is an equality test, so the ping runs only on the fifth
                                // attempt; attempts 1 to 4 and 6 onward skip it. The ping goes to
                                // Dispatchers.IO because it waits on a shell command.
                                if (reconnectTimes == 5) {
                                    withContext(Dispatchers.IO) { doPingWs() }
                                }
                            }
                        }

                    }

                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)
                        mStatus = STATUS_DISCONNECT
                        addHomeLog("message socket receive im error:" + errorMessage)
                    }

                })
        }
    }

    /**
     * The host part of the current url is pinged once and the command output is logged, as a
     * diagnostic used only on the fifth reconnect.
     */
    private fun doPingWs() {
        val host = Uri.parse(url).host
        val value: String? = ShellUtils.execCommand("ping -c 1 $host")
        addHomeLog("message socket ping:" + value)
    }

    fun connect(isReConnect: Boolean) {
        // Only a disconnected manager starts a connection; calls made while connecting or
        // connected are ignored.
        if (mStatus != STATUS_DISCONNECT) return
        addHomeLog("message socket call connect,retry=$isReConnect")
        // This runs while url still holds the previous address, so the old listeners and heartbeat
        // are torn down before initConnect replaces it.
        release()
        try {
            initConnect(isReConnect)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun connectAndRegisterEvent() {

        // Forcing STATUS_DISCONNECT lets connect pass its guard even if a connection is open, and
        // connect then releases it. The handler is built after connect so that it registers with
        // the new url.
        if (CacheUtil.isLoginNoNavigation()) {
            mStatus = STATUS_DISCONNECT
            messageInfo = MessageInfo(CacheUtil.wsPrivateUrl, CacheUtil.userInfo?.uid)
            connect(isReConnect = false)
            initWsEventHandler()
        } else {
            // When the user is not logged in, an active or pending connection is only released and
            // no new one is opened.
            if (mStatus != STATUS_DISCONNECT) {
                release()
            }
        }
    }

    /**
     * 保存 app，获取 MessageWsEventModel 后开始连接
     *
     * @param baseApp
     */
    fun init(baseApp: BaseApp) {
        this.app = baseApp

        // The model must be in place before connectAndRegisterEvent, because initWsEventHandler
        // skips handler creation when the model is null.
        model = baseApp.getAppViewModelProvider().get<MessageWsEventModel>(MessageWsEventModel::class.java)
        connectAndRegisterEvent()  //登录之后开始连接
    }

    /**
     * 初始化 socket 消息主动推送事件监听器
     */
    private fun initWsEventHandler() {
        addHomeLog("message socket initWsEventHandler")
        // Any previous handler is simply replaced here; release is what removes the old handler's
        // listeners.
        mWsEventHandler = model?.let {
            val evenHandler = MessageWsEventHandler(url, it)
            evenHandler.registerListener(url)
            evenHandler
        }
    }

    /**
     * 断开连接，并且释放资源
     */
    fun release() {
        // Listeners are unregistered with the current url, which is why callers release before url
        // is reassigned.
        mWsEventHandler?.unregisterListener(url)
        QFSocketRequest.listenWith(url, "EVENT_ERROR")
        QFSocketRequest.listen(url)
        SocketHeartbeat.stop()
        mReconnectTask?.cancel()
        addHomeLog("message socket release socket")
    }


    /**
     *
     * 消息到达,client->server
     */
    fun answerMsg(op: String, id: Long, time: Long, callback: () -> Unit) {
        try {
            // The clock value modulo 1,000,000,000 always fits in an Int; for example, 5123456789
            // ms gives a seq of 123456789.
            val seq = (System.currentTimeMillis() % 1000000000L).toInt()
            val paccketData = SocketPacketData<Any>()
            paccketData.ver = CONFIG_IM_VERSION
            paccketData.op = OP_ARRIVE
            paccketData.seq = seq
            val answer = AnswerBody(op, id, time)
            paccketData.body = answer
            val packet = Gson().toJson(paccketData)
            val request =
                QFSocketRequest.createSendRequest(url, OP_ARRIVE, seq, packet).setSilent(false)


            // callback runs only when the reply's status is STATUS_OK (200); any other status
            // shows the reply's message as a toast.
            request.submit(object : SocketCallback<JsonObject>() {
                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    val status = result.get("status").asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result.get("message").asString)
                    } else {
                        callback.invoke()
                    }
                    addHomeLog("message socket im $OP_ARRIVE[" + packet + "]result:[" + result + "]")

                }
            })

        } catch (e: Exception) {
            // Failures while building or submitting are logged, and callback is not invoked.
            loge("message socket $OP_ARRIVE  msg failed:" + e.message)
        }
    }


    /**
     *  server ack, 消息到达确认
     *
     */
    fun serverReplay(op: String, id: Long, time: Long, callback: () -> Unit) {
        try {
            // The seq is random from 0 to 999 rather than clock-based, but otherwise this builds
            // and sends the same arrive packet as answerMsg.
            val seq = (Math.random() * 1000).toInt()
            val paccketData = SocketPacketData<Any>()
            paccketData.ver = CONFIG_IM_VERSION
            paccketData.op = OP_ARRIVE
            paccketData.seq = seq
            val answer = AnswerBody(op, id, time)
            paccketData.body = answer
            val packet = Gson().toJson(paccketData)
            val request =
                QFSocketRequest.createSendRequest(url, OP_ARRIVE, seq, packet).setSilent(false)


            request.submit(object : SocketCallback<JsonObject>() {
                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    val status = result.get("status").asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result.get("message").asString)
                    } else {
                        callback.invoke()
                    }
                    addHomeLog("message socket im $OP_ARRIVE[" + packet + "]result:[" + result + "]")

                }
            })

        } catch (e: Exception) {
            loge("message socket $OP_ARRIVE  msg failed:" + e.message)
        }
    }

    /**
     *
     * 发送消息，client->server
     */
    fun sendMsg(sendId: Int, msg: String, toUid: String, callback: (sendId: Int, status: Int) -> Unit) {
        try {
            val paccketData = SocketPacketData<Any>()
            paccketData.ver = CONFIG_IM_VERSION
            paccketData.op = OP_CHAT
            // The caller's sendId doubles as the packet seq and is handed back to callback, so the
            // caller can match the reply to its message.
            paccketData.seq = sendId
            val answer = SendBody(toUid, 0, msg)
            paccketData.body = answer
            val packet = Gson().toJson(paccketData)
            val request =
                QFSocketRequest.createSendRequest(url, OP_CHAT, sendId, packet).setSilent(false)

            request.submit(object : SocketCallback<JsonObject>() {
                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    // callback gets the status in both branches, so the caller learns of failures
                    // too; a non-200 status also shows the reply's message as a toast.
                    val status = result.get("status").asInt
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result.get("message").asString)
                        callback.invoke(sendId, status)
                    } else {
                        callback.invoke(sendId, status)
                    }
                    addHomeLog("message socket im send[" + packet + "]result:[" + result + "]")

                }
            })

        } catch (e: Exception) {
            // If building or submitting fails, callback is never invoked for this sendId.
            loge("message socket send  msg failed:" + e.message)
        }
    }

    /**
     *
     * 消息已读，client->server
     *  msgIds:所有的消息id，逗号分隔的字符串，
     *  seq ： 一个递增的整型数字
     *  fromUid: 对方的uid
     */
    fun readMsg(msgIds: String, seq: Int, fromUid: String, callback: () -> Unit) {
        try {
            // packetSeq numbers the packet itself, while the caller's seq goes into ReadBody as
            // part of the read receipt.
            val packetSeq = (System.currentTimeMillis() % 1000000000L).toInt()
            val paccketData = SocketPacketData<Any>()
            paccketData.ver = CONFIG_IM_VERSION
            paccketData.op = OP_READ
            paccketData.seq = packetSeq
            val answer = ReadBody(msgIds, seq, fromUid)
            paccketData.body = answer
            val packet = Gson().toJson(paccketData)
            val request =
                QFSocketRequest.createSendRequest(url, OP_READ, packetSeq, packet).setSilent(false)
            request.submit(object : SocketCallback<JsonObject>() {
                override fun onProcess(result: JsonObject) {
                    super.onProcess(result)
                    val status = result.get("status").asInt
                    // Only a status of 200 triggers callback; otherwise the server's message is
                    // shown as a toast.
                    if (status != STATUS_OK) {
                        ToastUtils.showMessage(result.get("message").asString)
                    } else {
                        callback.invoke()
                    }
                    addHomeLog("message socket im $OP_READ[" + packet + "]result:[" + result + "]")

                }
            })

        } catch (e: Exception) {
            loge("message socket $OP_READ  msg failed:" + e.message)
        }
    }


}
