/*
 * Handles each apply-heartbeat response and forwards any status other than 1 to the callback held
 * by ApplyHeartbeat.
 */
package com.sohu.qyx.room.trtc.hb

import com.google.gson.JsonObject
import com.sohu.qyx.common.net.ResponseCallback

class ApplyHeartbeatCallback : ResponseCallback<JsonObject>() {
    override fun onSuccess(result: JsonObject) {
        val status = result["status"].asInt
        if (status != 1) {
            ApplyHeartbeat.callback?.invoke(status)
        }
    }

}
