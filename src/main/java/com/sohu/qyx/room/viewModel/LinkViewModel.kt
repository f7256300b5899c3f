/*
 * Keeps a live room's mic-seat state and sends each seat, invite, apply and mute request to
 * LinkApi, plus one love-score delete to RoomApi. Each request carries roomId, which only
 * loadLinkInfo sets, so it should run first. Callbacks write results into LiveData, log the raw
 * response with addRoomLog and toast error messages. The user's own seat lives in seatNo and
 * linkStatus: reportLinkStatus sets and clears them and starts or stops LinkHeartbeat. applyLink
 * starts and stops ApplyHeartbeat.
 */
package com.sohu.qyx.room.viewModel

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.room.LinkApi
import app.room.RoomApi
import com.google.gson.JsonObject
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.chat.last.ws.SeatInfo
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.data.ApplyUserList
import com.sohu.qyx.room.data.LinkOp
import com.sohu.qyx.room.trtc.hb.ApplyHeartbeat
import com.sohu.qyx.room.trtc.hb.LinkHeartbeat
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
class LinkViewModel : BaseViewModel() {

    /**
     * Stays -1 until loadLinkInfo runs, so any earlier request is sent with room -1.
     */
    var roomId = -1
    /**
     * -1 means the user holds no seat. leaveSeat skips its request on -1, and takeOrMoveSeat
     * treats any value of 0 or more as a seat change rather than a first take.
     */
    var seatNo = -1
    /**
     * When true, the success handlers of lockSeat and kickSeat leave the loading dialog open.
     */
    var lockStatus: Boolean? = false
    /**
     * Set by kickSeat and reset to false whenever lockSeat locks; muteOne's parameter of the same
     * name hides this field.
     */
    var muteStatus: Boolean? = false

    /**
     * Emitted with opType 0 for taking a seat (takeOrMoveSeat, agreeInvite) and 1 for leaving
     * (leaveSeat, LinkHeartbeat's callback).
     */
    val opData = MutableLiveData<LinkOp>()
    /**
     * Set to 1 by applyLink or by reqApplyLinkList when rank is above 0, 2 by reportLinkStatus
     * with status 0, and 0 on status 1, a cancelled apply or an apply heartbeat failure.
     */
    val linkStatus = MutableLiveData<Int>() // 0：未参与连麦，1：已报名连麦，2：已开始连麦
    val seatInfo = MutableLiveData<SeatInfo>()
    val seatLoveScores = MutableLiveData<Map<String,Int>>()
    /**
     * Recomputed every time seatInfo changes, and keeps only seats whose status is 10 or 20.
     */
    val seats: LiveData<List<Seat>> = seatInfo.map { filterActiveSeats(it) }
    val applyUsers = MutableLiveData<ApplyUserList>()


    /**
     * Keeps the seats' original order and returns an empty list if none match.
     */
    private fun filterActiveSeats(info: SeatInfo): List<Seat> {
        val seats = arrayListOf<Seat>()
        info.seats.forEach {
            if (it.status == 10 || it.status == 20) {
                seats.add(it)
            }
        }
        return seats
    }

    /**
     * The id is stored before the request, so it stays set even if the request fails.
     */
    fun loadLinkInfo(roomId: Int) {
        this.roomId = roomId
        LinkApi.instance.getLinkInfo(roomId, object : ResponseCallback<SeatInfo>() {
            override fun onResponse(resultBean: ResultBean<SeatInfo>) {
                seatInfo.value = resultBean.data
                addRoomLog("reqLinkInfo response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * Joins the non-empty seatSeq values with commas, e.g. "a", null, "b" gives "a,b". An empty
     * list sends no request.
     */
    fun loadSeatLoveScore(seats: List<Seat>) {
        if (seats.isEmpty()) return
        val seatSeqs = SpannableStringBuilder()
        seats.forEach {
            if (!it.seatSeq.isNullOrEmpty()) {
                // A comma goes only before the second and later entries, so the string has no
                // leading or trailing comma.
                if (seatSeqs.isNotEmpty()) seatSeqs.append(",")
                seatSeqs.append(it.seatSeq)
            }
        }
        LinkApi.instance.getSeatLoveScore(seatSeqs.toString(), object : ResponseCallback<Map<String,Int>>() {
            override fun onResponse(resultBean: ResultBean<Map<String,Int>>) {
                seatLoveScores.value = resultBean.data
                addRoomLog("reqSeatLoveScore seatSeqs:$seatSeqs response -> ${resultBean.raw}")
            }
        })
    }

    /*上麦或换麦*/
    fun takeOrMoveSeat(seatNo: Int?) {
        lockStatus = false
        // Decided from the seat held before the request, e.g. holding seat 2 and asking for 5
        // makes this a move.
        val moveSeat = this.seatNo >= 0
        // A null seat number sends nothing.
        seatNo?.run {
            LinkApi.instance.joinSeat(roomId, seatNo, moveSeat, object : ResponseCallback<LinkOp>() {
                override fun onSuccess(resultData: LinkOp) {
                    loadingChange.dismissDialog.postValue(true)
                    // On a move the own seat and the heartbeat's seat update at once. On a first
                    // take, seatNo is set only later, when reportLinkStatus runs with status 0.
                    if (moveSeat) {
                        this@LinkViewModel.seatNo = seatNo
                        LinkHeartbeat.seatNo = seatNo
                    } else {
                        opData.value = resultData.copy(opType = 0, seatNo = seatNo)
                    }
                }
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showMessage(msg)
                }
                override fun onResponse(resultBean: ResultBean<LinkOp>) {
                    // Shadows the Boolean only to pick the log label.
                    val moveSeat = if (moveSeat) "moveSeat" else "takeSeat"
                    addRoomLog("$moveSeat response -> ${resultBean.raw}")
                }
            })
        }
    }

    /**
     * Sends every displayed seat's seatSeq with a trailing comma that substringBeforeLast strips,
     * e.g. "a,b," becomes "a,b".
     */
    fun clearLoveScore() {
        var seatSeqs = ""
        seats.value?.forEach {
            seatSeqs += it.seatSeq + ","
        }
        // The string is empty when seats has no value or holds no seats.
        if (seatSeqs.isEmpty()) return
        RoomApi.deleteSeatLoveScore(seatSeqs.substringBeforeLast(","), roomId,
                object : ResponseCallback<String>() {
            override fun onError(code: Int, msg: String) {
                ToastUtils.showMessage(msg)
            }
            override fun onResponse(resultBean: ResultBean<String>) {
                addRoomLog("clearLoveScore response -> ${resultBean.raw}")
            }
        })
    }


    /**
     * Without a seat, the caller gets (-1, "") and no request is sent.
     */
    fun leaveSeat(onResult: (Int, String) -> Unit) {
        if (seatNo == -1) {
            onResult(-1, "")
            return
        }
        LinkApi.instance.exitSeat(roomId, seatNo, object : ResponseCallback<LinkOp>() {
            override fun onResponse(resultBean: ResultBean<LinkOp>) {
                // Only code 200 emits the leave op, but onResult gets every response code and a
                // null message as "". The op uses seatNo as it stands when the response arrives.
                if (resultBean.code == 200) {
                    opData.value = resultBean.data!!.copy(opType = 1, seatNo = seatNo)
                }
                onResult(resultBean.code, resultBean.message ?: "")
                addRoomLog("leaveSeat:$seatNo response -> ${resultBean.raw}")
            }
        })
    }


    /*锁麦*/
    fun lockSeat(seatNo: Int?, lock: Boolean,status:Boolean? = null) {
        // Locking clears muteStatus before the request is sent.
        if (lock) {
            muteStatus = false
        }
        LinkApi.instance.lockSeat(roomId, seatNo, lock, object : ResponseCallback<String>() {
            override fun onSuccess(resultData: String) {
                // status is stored only on success, and the dialog closes unless it is true.
                lockStatus = status
                if (lockStatus != true) loadingChange.dismissDialog.postValue(true)
            }
            override fun onError(code: Int, msg: String) {
                ToastUtils.showMessage(msg)
            }
            override fun onResponse(resultBean: ResultBean<String>) {
                addRoomLog("lockSeat response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * Acts only on code 200 with success true. Status 0 records the seat and starts the heartbeat;
     * status 1 clears the seat, the cached seatSeq and the heartbeat. Any other status, including
     * the default -1, only logs.
     */
    fun reportLinkStatus(seatNo: Int?, opId: Long, success: Boolean, status: Int = -1) {
        LinkApi.instance.reportOperation(roomId, seatNo, opId, success, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200 && success) {
                    when (status) {
                        0 -> {
                            // With status 0, seatNo must be non-null or this line throws.
                            this@LinkViewModel.seatNo = seatNo!!
                            linkStatus.value = 2

                            // The heartbeat's callback emits a leave op for this seat.
                            LinkHeartbeat.start(roomId, seatNo) {
                                opData.value = LinkOp(1, seatNo = seatNo)
                            }
                        }
                        1 -> {
                            this@LinkViewModel.seatNo = -1
                            linkStatus.value = 0
                            CacheUtil.mySeatSeq = ""
                            LinkHeartbeat.stop()
                        }
                    }
                }
                addRoomLog("reportLinkStatus seatNo=${seatNo} opId=${opId} -> ${resultBean.raw}")
            }
        })
    }

    /*确认接受或拒绝邀请连麦*/
    fun agreeInvite(opId: Long, agree: Boolean) {
        // The returned LinkOp is changed in place to opType 0 and emitted only when agreeing. A
        // refusal emits nothing, and any non-200 code shows a toast.
        LinkApi.instance.replyInvite(roomId, opId, agree, object : ResponseCallback<LinkOp>() {
            override fun onResponse(resultBean: ResultBean<LinkOp>) {
                if (resultBean.code == 200) {
                    if (agree) opData.value = resultBean.data?.apply { opType = 0 }
                } else
                    ToastUtils.showMessage(resultBean.message)
                addRoomLog("${if (agree) "agreeInvite" else "disagreeInvite"} opId:$opId response -> ${resultBean.raw}")
            }
        })
    }

    fun kickSeat(seatNo: Int?, lock: Boolean? = null, mute: Boolean? = null) {
        LinkApi.instance.kickUser(roomId, seatNo, object : ResponseCallback<JsonObject>() {
            override fun onSuccess(resultData: JsonObject) {
                // Both flags are stored on success. The toast shows and the dialog closes only
                // when neither flag is true.
                lockStatus = lock
                muteStatus = mute
                if (lockStatus != true && muteStatus != true) {
                    ToastUtils.showMessage("抱TA下麦成功！")
                    loadingChange.dismissDialog.postValue(true)
                }
            }
            override fun onError(code: Int, msg: String) {
                ToastUtils.showMessage(msg)
            }
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                addRoomLog("kick seatNo:$seatNo response -> ${resultBean.raw}")
            }
        })
    }

    /*本地麦上用户自己禁麦*/
    fun muteLocal(mute: Boolean) {
        // Sends the own seatNo. When the response carries an opId, it goes to reportLinkStatus
        // with the default status, which only logs.
        LinkApi.instance.muteSeat(roomId, seatNo, mute, object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                resultBean.data?.get("opId")?.asLong?.run {
                    reportLinkStatus(seatNo, this, true)
                }
                addRoomLog("muteLocal seatNo:${seatNo} mute:${mute} -> ${resultBean.raw}")
            }
        })
    }

    /*管理员禁/开麦麦上用户*/
    fun muteOne(muteStatus: Int, seatNo: Int?, seatUid: String?) {
        LinkApi.instance.muteOneSeat(roomId, seatNo, muteStatus, object : ResponseCallback<JsonObject>() {
            override fun onSuccess(resultData: JsonObject) {
                loadingChange.dismissDialog.postValue(true)
                // The toast text depends only on whether muteStatus is 1.
                ToastUtils.showMessage(if (muteStatus == 1) "禁麦成功" else "取消禁麦成功")
           }
            override fun onError(code: Int, msg: String) {
                ToastUtils.showMessage(msg)
            }
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                addRoomLog("muteOne seatNo:$seatNo muteStatus:$muteStatus  response -> ${resultBean.raw}")
            }
        })
    }

    /*获取待申请用户列表*/
    fun reqApplyLinkList() {

        LinkApi.instance.getUserList(roomId, object : ResponseCallback<ApplyUserList>() {
            override fun onResponse(resultBean: ResultBean<ApplyUserList>) {
                // applyUsers is assigned even when the call fails, in which case data may be null.
                // Failures go to showError.
                applyUsers.value = resultBean.data?.apply { if (rank > 0) linkStatus.value = 1 }
                if (resultBean.code != 200) {
                    loadingChange.showError.postValue(resultBean.message)
                    addRoomLog("reqApplyLinkList failed -> ${resultBean.raw}")
                }
            }
        })
    }

    /*同意上麦*/
    fun agreeApply(uid: String) {
        LinkApi.instance.agreeApply(roomId, uid, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200) {
                    // A successful agree reloads the apply list, so applyUsers refreshes.
                    reqApplyLinkList()
                } else
                    ToastUtils.showMessage(resultBean.message)
                addRoomLog("agreeApply uid:$uid response -> ${resultBean.raw}")
            }
        })
    }

    /*申请或取消上麦报名*/
    fun applyLink(apply: Boolean, onResult: (Int, String) -> Unit) {
        LinkApi.instance.applyOrCancel(roomId, apply, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200) {
                    // On success with apply, ApplyHeartbeat starts; if it fails, linkStatus goes
                    // back to 0 and the heartbeat stops. Cancelling stops it. onResult gets every
                    // response code.
                    linkStatus.value = if (apply) 1 else 0
                    if (apply)
                        ApplyHeartbeat.start(roomId) {
                            addRoomLog("user applyhb rs exception,revert btn status=$it")
                            linkStatus.value = 0
                            ApplyHeartbeat.stop()
                        }
                    else
                        ApplyHeartbeat.stop()
                }
                onResult(resultBean.code, resultBean.message ?: "")
                addRoomLog("applyLink response -> ${resultBean.raw}")
            }
        })
    }

    fun clearApplyList() {
        LinkApi.instance.clearApplies(roomId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200) {
                    // Success replaces the list with a default ApplyUserList rather than reloading
                    // it.
                    applyUsers.value = ApplyUserList()
                } else
                    ToastUtils.showMessage(resultBean.message)
                addRoomLog("clearApplyList response -> ${resultBean.raw}")
            }
        })
    }

    /*邀请用户连麦*/
    fun inviteUser(uid: String) {
        LinkApi.instance.inviteUser(roomId, uid, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                // Only a toast shows the result; no state changes.
                ToastUtils.showMessage(if (resultBean.code == 200) "邀请上麦成功！" else resultBean.message)
                addRoomLog("inviteUser uid=$uid  response -> ${resultBean.raw}")
            }
        })
    }
}
