/*
 * Handles on-mic heartbeat responses. After the base handling, each response is logged with the
 * seat number LinkHeartbeat currently holds and the response message.
 */
package com.sohu.qyx.room.trtc.hb

import com.google.gson.JsonObject
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class LinkHeartbeatCallback : ResponseCallback<JsonObject>() {
    override fun onSuccess(result: JsonObject) {
        val live = result["live"].asInt
        val status = result["status"].asInt
    }

    override fun onResponse(resultBean: ResultBean<JsonObject>) {
        super.onResponse(resultBean)
        addRoomLog("heartbeat seatNo:${LinkHeartbeat.seatNo} --> ${resultBean.msg}")
    }
}
