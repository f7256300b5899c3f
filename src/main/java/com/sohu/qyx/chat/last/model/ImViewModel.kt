/*
 * Holds a room's chat info and forwards outgoing group messages to an injected WebSocketManager.
 */
package com.sohu.qyx.chat.last.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sohu.qyx.chat.last.ws.WebSocketManager

class ImViewModel : ViewModel() {
    val chatInfo = MutableLiveData<ChatInfo>()

    var webSocketManager: WebSocketManager? = null

    fun setWsManager(wsManager: WebSocketManager) {
        webSocketManager = wsManager
    }

    fun sendMsg(
        msg: String,
        toUid: String? = null,
        toNickname: String? = null,
        callback: ((code: Int, msg: String) -> Unit)
    ) {
        // Until setWsManager is called, this does nothing and the callback never runs.
        webSocketManager?.sendGroupMsg(msg, toUid, toNickname, callback)
    }
}
