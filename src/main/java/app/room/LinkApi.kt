/*
 * Wraps the seat-link HTTP endpoints of a room as one-call helpers. Each helper copies its
 * arguments into a TreeMap as strings, picks an endpoint constant (several by a Boolean or status
 * argument), and hands both to HttpRequest, which delivers the reply to a ResponseCallback typed
 * by the expected payload. The object keeps no state between calls. subscribeSeatShow is the one
 * helper that handles its own response, forwarding a push address to PlayerController.
 */
package app.room

import com.google.gson.JsonObject
import com.sohu.qyx.chat.last.ws.SeatInfo
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.room.data.ApplyUserList
import com.sohu.qyx.room.data.LinkOp
import java.util.TreeMap
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import player.PlayerController

object LinkApi : BaseNetUtil() {

    /**
     * Returns the object itself, so callers going through instance and through LinkApi reach the
     * same singleton.
     */
    val instance: LinkApi get() = this

    /**
     * Paired endpoints such as join and changeSeat, lock and unlock, or mute and unmute are chosen
     * between at call time by a flag argument of the matching method.
     */
    const val seatShowUrl = "https://api.example/room/stream/v1/seatShow.android"
    const val linkInfoUrl = "https://api.example/room/link/v1/info.android"
    const val userListUrl = "https://api.example/room/link/v1/userList.android"
    const val heartbeatUrl = "https://api.example/room/link/v1/hb.android"
    const val joinUrl = "https://api.example/room/link/u/v1/join.android"
    const val exitUrl = "https://api.example/room/link/u/v1/exit.android"
    const val changeSeatUrl = "https://api.example/room/link/u/v1/changeSeat.android"
    const val lockUrl = "https://api.example/room/link/a/v1/lock.android"
    const val unlockUrl = "https://api.example/room/link/a/v1/unlock.android"
    const val reportUrl = "https://api.example/room/link/v1/report.android"
    const val muteUrl = "https://api.example/room/link/u/v1/mute.android"
    const val unmuteUrl = "https://api.example/room/link/u/v1/unmute.android"
    const val muteOneUrl = "https://api.example/room/link/a/v1/muteOne.android"
    const val unmuteOneUrl = "https://api.example/room/link/a/v1/unmuteOne.android"
    const val kickUrl = "https://api.example/room/link/a/v1/kick.android"
    const val clearApplyUrl = "https://api.example/room/link/a/v1/clearApply.android"
    const val applyUrl = "https://api.example/room/link/u/v1/apply.android"
    const val cancelApplyUrl = "https://api.example/room/link/u/v1/cancelApply.android"
    const val agreeApplyUrl = "https://api.example/room/link/a/v1/agreeApply.android"
    const val inviteUserUrl = "https://api.example/room/link/a/v1/inviteUser.android"
    const val agreeInviteUrl = "https://api.example/room/link/u/v1/agreeInvite.android"
    const val disagreeInviteUrl = "https://api.example/room/link/u/v1/disagreeInvite.android"
    const val applyHeartbeatUrl = "https://api.example/room/link/u/v1/applyHb.android"

    // 上麦邀请回复
    fun replyInvite(roomId: Int,
                    opId: Long,
                    agree: Boolean,
                    responseCallback: ResponseCallback<LinkOp>) {
        // TreeMap keeps the parameters in key order, so they are iterated alphabetically whatever
        // order they are put in; agree true posts to the accept endpoint and false to the decline
        // one.
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()
        argsMap["opId"] = opId.toString()

        HttpRequest.request(if (agree) agreeInviteUrl else disagreeInviteUrl, argsMap)
                .send(responseCallback)
    }

    // 清空申请列表
    fun clearApplies(roomId: Int, responseCallback: ResponseCallback<String>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()

        HttpRequest.request(clearApplyUrl, argsMap).send(responseCallback)
    }

    // 获取麦位信息
    fun getLinkInfo(roomId: Int, responseCallback: ResponseCallback<SeatInfo>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()

        HttpRequest.request(linkInfoUrl, argsMap).send(responseCallback)
    }

    // 发送麦位心跳
    fun sendHeartbeat(roomId: Int, seatNo: Int?, responseCallback: ResponseCallback<JsonObject>) {
        // The map allows null values: a null seatNo stores null under "seatNo" instead of leaving
        // the key out.
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()

        // sendWithFlag with true is used here and in sendApplyHeartbeat, and by no other request
        // in this object.
        HttpRequest.request(heartbeatUrl, argsMap).sendWithFlag(responseCallback, true)
    }

    // 邀请上麦
    fun inviteUser(roomId: Int, uid: String, responseCallback: ResponseCallback<String>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()
        argsMap["uid"] = uid

        HttpRequest.request(inviteUserUrl, argsMap).send(responseCallback)
    }

    // 操作回执
    fun reportOperation(roomId: Int, seatNo: Int?, opId: Long, success: Boolean,
                        responseCallback: ResponseCallback<String>? = null) {
        // res reports whether the operation identified by opId succeeded: "1" for success and "0"
        // otherwise, so success=false sends res=0.
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()
        argsMap["opId"] = opId.toString()
        argsMap["res"] = if (success) "1" else "0"

        // With a callback, send delivers the result to it; when none is given, which is the
        // default, sendWithoutCallback sends the request without any listener.
        HttpRequest.request(reportUrl, argsMap).run { responseCallback?.run { send(this) } ?: sendWithoutCallback() }
    }

    // 同意上麦
    fun agreeApply(roomId: Int, uid: String, responseCallback: ResponseCallback<String>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()
        argsMap["uid"] = uid

        HttpRequest.request(agreeApplyUrl, argsMap).send(responseCallback)
    }

    // 申请/取消上麦
    fun applyOrCancel(roomId: Int, apply: Boolean, responseCallback: ResponseCallback<String>? = null) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()

        // withOptions() is applied on both paths; a non-null callback is passed to send, otherwise
        // sendWithoutCallback is used, so callers may omit the callback.
        HttpRequest.request(if (apply) applyUrl else cancelApplyUrl, argsMap)
                .run { responseCallback?.run { withOptions().send(this) } ?: withOptions().sendWithoutCallback() }
    }

    // 获取候选列表
    fun getUserList(roomId: Int, responseCallback: ResponseCallback<ApplyUserList>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()

        // Uses requestList rather than request, the only list-shaped call in this object, matching
        // the ApplyUserList payload.
        HttpRequest.requestList(userListUrl, argsMap).send(responseCallback)
    }

    // 踢人下麦
    fun kickUser(roomId: Int, seatNo: Int?, responseCallback: ResponseCallback<JsonObject>) {
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()

        HttpRequest.request(kickUrl, argsMap).send(responseCallback)
    }

    // 下麦
    fun exitSeat(roomId: Int, seatNo: Int, responseCallback: ResponseCallback<LinkOp>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo.toString()

        HttpRequest.request(exitUrl, argsMap).send(responseCallback)
    }

    // 锁麦/解锁麦位
    fun lockSeat(roomId: Int, seatNo: Int?, lock: Boolean, responseCallback: ResponseCallback<String>) {
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()

        // lock true posts to the lock endpoint and false to unlock; a null seatNo is kept as a
        // null map value.
        HttpRequest.request(if (lock) lockUrl else unlockUrl, argsMap).send(responseCallback)
    }

    // 禁麦/解禁麦位
    fun muteSeat(roomId: Int, seatNo: Int, mute: Boolean, responseCallback: ResponseCallback<JsonObject>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo.toString()

        // mute chooses between the mute and unmute endpoints; seatNo is non-null here, unlike in
        // muteOneSeat.
        HttpRequest.request(if (mute) muteUrl else unmuteUrl, argsMap).send(responseCallback)
    }

    // 禁麦/解禁麦位
    fun muteOneSeat(roomId: Int, seatNo: Int?, muteStatus: Int, responseCallback: ResponseCallback<JsonObject>) {
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()

        // Any muteStatus other than 0 counts as mute: 0 selects unmuteOne, while 1, 2 or -1 all
        // select muteOne.
        HttpRequest.request(if (muteStatus == 0) unmuteOneUrl else muteOneUrl, argsMap)
                .send(responseCallback)
    }

    fun subscribeSeatShow(roomId: Int?) {
        val argsMap = TreeMap<String, String>()
        // roomId is nullable, and Kotlin's toString on a null Int yields the text "null", which
        // then becomes the roomId value.
        argsMap["roomId"] = roomId.toString()

        HttpRequest.request(seatShowUrl, argsMap).send(object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                // Reads the pushUrl field from the response data; a missing data object or field
                // leaves pushUrl null and skips the player update.
                val pushUrl = resultBean.data()?.get("pushUrl")?.asString
                if (pushUrl != null) {
                    PlayerController.setPushUrl(0, 0, pushUrl)
                }
                // The response message is logged whether or not a push URL was found.
                addRoomLog("seatShow response  -> " + resultBean.message())
            }
        })
    }


    // 上麦
    fun joinSeat(roomId: Int, seatNo: Int?, isMove: Boolean, responseCallback: ResponseCallback<LinkOp>) {
        val argsMap = TreeMap<String, String?>()
        argsMap["roomId"] = roomId.toString()
        argsMap["seatNo"] = seatNo?.toString()

        // isMove true sends the request to the change-seat endpoint instead of join; both go
        // through withOptions() before send.
        HttpRequest.request(if (isMove) changeSeatUrl else joinUrl, argsMap).withOptions().send(responseCallback)
    }

    // 发送申请心跳
    fun sendApplyHeartbeat(roomId: Int, responseCallback: ResponseCallback<JsonObject>) {
        val argsMap = TreeMap<String, String>()
        argsMap["roomId"] = roomId.toString()

        // Same flagged send as sendHeartbeat, but with roomId as its only parameter.
        HttpRequest.request(applyHeartbeatUrl, argsMap).sendWithFlag(responseCallback, true)
    }
}
