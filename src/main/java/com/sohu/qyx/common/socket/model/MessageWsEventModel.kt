/*
 * Holds LiveData for chat replies, audit deletions and incoming message bodies, and tracks the one
 * forever-observer attached to the message stream so releaseIM can clear the value and detach it.
 */
package com.sohu.qyx.common.socket.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.socket.entity.AuditDel
import com.sohu.qyx.common.socket.entity.ChatReply

class MessageWsEventModel : ViewModel() {

    val mChatReply = MutableLiveData<ChatReply>()
    val mMsgAuditDel = MutableLiveData<AuditDel>()

    val mMsgData = MutableLiveData<MsgChatBody?>()

    /**
     * The value is set to null before detaching, so the observer still attached receives the null.
     */
    fun releaseIM() {
        mMsgData.value = null
        setMsgObserver(null)
    }

    /**
     * Only the most recently set observer is kept; clearing removes just that one.
     */
    private var msgObserver: Observer<in MsgChatBody?>? = null

    fun setMsgObserver(observer: Observer<in MsgChatBody?>?) {
        val previous = msgObserver
        msgObserver = observer
        if (observer != null) mMsgData.observeForever(observer)
        // Clearing the observer detaches the one registered before
        else previous?.let { mMsgData.removeObserver(it) }
    }

    fun getMsgObserver() : Observer<in MsgChatBody?>? {
        return msgObserver
    }
}
