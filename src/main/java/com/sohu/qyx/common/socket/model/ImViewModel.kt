/*
 * Holds the IM socket manager and the current connection info for UI layers, and forwards answer,
 * read and send requests to that manager. initWsManager must run before those requests take
 * effect; until then, or after releaseIM, each forwarded call is skipped and its callback never
 * runs.
 */
package com.sohu.qyx.common.socket.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sohu.qyx.common.socket.ws.MessageSocketManager

class ImViewModel : ViewModel() {
    private var mWsManager: MessageSocketManager? = null
    val mMessageInfo = MutableLiveData<MessageInfo>()

    // 重置im
    fun releaseIM() {
        mWsManager = null
        // Observers receive null here, so they must handle a missing MessageInfo.
        mMessageInfo.value = null
    }

    // 消息回执
    fun answerMsg(op: String, msgId: Long, uid: Long, callback: () -> Unit) {
        mWsManager?.answerMsg(op, msgId, uid, callback)
    }

    fun getChatInfo(): MessageInfo? {
        return mMessageInfo.value
    }

    // 设置IM连接管理器
    fun initWsManager(wsManager: MessageSocketManager) {
        mWsManager = wsManager
    }

    // 会话消息已读接口
    fun readMsg(msgIds: String, type: Int, fromUid: String, callback: () -> Unit) {
        mWsManager?.readMsg(msgIds, type, fromUid, callback)
    }

    // 发送消息接口
    fun sendMsg(
        msgType: Int,
        msg: String,
        toUid: String,
        callback: (msgType: Int, code: Int) -> Unit
    ) {
        mWsManager?.sendMsg(msgType, msg, toUid, callback)
    }
}
