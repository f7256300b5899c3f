package com.sohu.qyx.common.socket.ws

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.common.R
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.AdminNoticeEntity
import com.sohu.qyx.common.data.LogoutMsgEntity
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.MsgChatDao
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.socket.entity.ArriveBody
import com.sohu.qyx.common.socket.entity.AuditDel
import com.sohu.qyx.common.socket.entity.ChatReply
import com.sohu.qyx.common.socket.entity.SysMsgSocketData
import com.sohu.qyx.common.socket.model.MessageWsEventModel
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import net.valroza.SocketCallback
import com.alibaba.android.arouter.launcher.ARouter
import logging.Logger
import android.text.SpannableStringBuilder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Subscribes one push listener per op on a websocket url. Each op string is registered with its
 * own TAG request id, and unregisterListener sends the same op and id pairs.
 */
class MessageWsEventHandler(private var url: String, private val mModel: MessageWsEventModel) : IWsEventHandler{

    /**
     * Each OP_ value pairs with the TAG_ value of the same name. registerListener and
     * unregisterListener must use identical pairs.
     */
    companion object {
        const val OP_CHAT = "chat"//密聊相关
        const val OP_CHAT_REPLY = "chatReply"
        const val OP_ADMIN_NOTICE = "adminNotice"//密聊管理员广播（警告、提示、封禁、禁言、踢出）
        const val OP_LOGOUT = "logout"//顶号消息

        const val OP_FOCUS = "focus"//关注
        const val OP_UNFOCUS = "unFocus"//取关

        const val OP_SYSTEM = "system"//系统消息
        const val OP_AUDIT_DEL = "auditDel"//动态审核已删除
        
        const val TAG_OP_CHAT = 200010//密聊相关
        const val TAG_OP_CHAT_REPLY = 200011
        const val TAG_OP_ADMIN_NOTICE = 200012//密聊管理员广播（警告、提示、封禁、禁言、踢出）
        const val TAG_OP_LOGOUT = 200013//顶号消息

        const val TAG_OP_FOCUS = 200014//关注
        const val TAG_OP_UNFOCUS = 200015//取关

        const val TAG_OP_SYSTEM = 200016//系统消息
        const val TAG_OP_AUDIT_DEL = 200017//动态审核已删除
    }

    private var msgChatDao: MsgChatDao = DbManager.db.msgChatDao()

    //分别注册接收socket消息
    override fun registerListener(url: String) {
        Logger.log("message ws-socket", "register ws event listener url=$url")
        //回复
        QFSocketRequest.createPushListener(url, OP_CHAT_REPLY).setSilent(false).setRequestId(TAG_OP_CHAT_REPLY).submit(object :
            SocketCallback<ChatReply>() {
            override fun onProcess(result: ChatReply) {
                super.onProcess(result)
                addHomeLog("received OP_CHAT_REPLY msg: $result")
                // Copies the callback's seq onto the reply before publishing it.
                result.seq = seq
                mModel.mChatReply.value = result
            }
        })

        QFSocketRequest.createPushListener(url, OP_CHAT).setSilent(false).setRequestId(TAG_OP_CHAT).submit(object :SocketCallback<ArriveBody>() {
            override fun onProcess(result: ArriveBody) {
                super.onProcess(result)
                addHomeLog("received OP_CHAT msg: $result")
                // Captured here because inside apply a bare seq resolves to the MsgChatBody
                // property, not the callback's.
                val seq = seq
                // The message is acknowledged by msgId and offlineId before it is published. The
                // completion callback is empty.
                MessageSocketManager.getInstance.answerMsg("chat", result.msgId, result.offlineId) {}
                val data = MsgChatBody().apply {
                    msgId = result.msgId
                    offlineId = result.offlineId
                    uid = result.uid
                    // Null when no user info is loaded.
                    toUid = appViewModel.userInfo.value?.uid
                    avatar = result.avatar
                    nickname = result.nickname
                    itemType = 0
                    msgType = result.msgType
                    status = 0
                    content = result.content
                    sendTime = result.sendTime
                    this.seq = seq.toLong()
                    avatarBorder = result.avatarBorder
                }
                mModel.mMsgData.value = data
            }
        })

        QFSocketRequest.createPushListener(url, OP_ADMIN_NOTICE).setSilent(false).setRequestId(TAG_OP_ADMIN_NOTICE).submit(object :SocketCallback<JsonObject>() {
            override fun onProcess(result: JsonObject) {
                super.onProcess(result)
                addHomeLog("received OP_ADMIN_NOTICE msg: $result")
                // The result is published even when null. The dialog below is built only for a
                // non-null body.
                val body: AdminNoticeEntity? = Gson().fromJson(result, AdminNoticeEntity::class.java)
                eventViewModel.mAdminNoticeData.value = body
                if (body != null){
                    val msg = SpannableStringBuilder().apply {
                        append("${body.content} \n")
                        when(body.type) {
                            // Types 5 and 6 use the 处罚 labels and get a reason line plus a time
                            // range.
                            5, 6 -> {//5：禁言  6：封禁
                                append ("处罚原因：${body.reason} \n")
                                // startTime and endTime are in seconds and are scaled to
                                // milliseconds for the formatter, e.g. 60 becomes 60000.
                                append ("处罚时间：${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(body.startTime * 1000)} - ${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(body.endTime * 1000)}")
                            }
                            // Types 3 and 4 use the 封禁 labels. Any other type gets only the reason
                            // line.
                            3,4 -> {//3：封禁  4：踢出
                                append ("封禁原因：${body.reason} \n")
                                append ("封禁时间：${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(body.startTime * 1000)} - ${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(body.endTime * 1000)}")
                            }
                            else -> append ("处罚原因：${body.reason} \n")
                        }
                    }

                    // With no current activity, no dialog is shown and the notice reaches only
                    // eventViewModel.
                    ActivityManger.let {
                        addHomeLog("OP_ADMIN_NOTICE currentActivity is: ${it.currentActivity}")
                        it.currentActivity?.let { context ->
                            val title = if (body.type == 1) "警告" else "提示"

                            val dialog = CustomDialog(context, title, msg, R.string.common_getIt)
                            // Not cancelable, so the single button is the only way to close it.
                            dialog.setCancelable(false)
                            dialog.setCustomSingleDialogClickListener {
                                //封禁、踢出
                                if (body.type == 4) {
                                    ARouter.getInstance().navigation(ILoginService::class.java)
                                        .logout()
                                }
                                dialog.disMiss()
                            }
                            dialog.show()
                        }
                    }
                }
            }
        })

        //监听被顶号
        QFSocketRequest.createPushListener(url, OP_LOGOUT).setSilent(false).setRequestId(TAG_OP_LOGOUT).submit(object :SocketCallback<JsonObject>() {
            override fun onProcess(result: JsonObject) {
                super.onProcess(result)
                addHomeLog("received OP_LOGOUT msg: $result")
                val unid = CacheUtil.unid
                addHomeLog("received current unid: $unid")
                val body: LogoutMsgEntity? = Gson().fromJson(result, LogoutMsgEntity::class.java)
                // The prompt is skipped when the message's unid equals this client's cached unid,
                // including when both are null.
                if (body != null && body.unid != unid){
                    val msg = SpannableStringBuilder().apply { append("${body.content} \n") }
                    ActivityManger.let {
                        addHomeLog("OP_LOGOUT currentActivity is: ${it.currentActivity}")
                        it.currentActivity?.let { context ->
                            val dialog = CustomDialog(context, body.title, msg, R.string.common_getIt)
                            dialog.setCancelable(false)
                            dialog.setCustomSingleDialogClickListener {
                                // Logout runs on the button press, before the dialog is dismissed.
                                ARouter.getInstance().navigation(ILoginService::class.java)
                                    .logout()
                                dialog.disMiss()

                            }
                            dialog.show()
                        }
                    }
                }
            }
        })

        //用户被关注，设置未读数量
        QFSocketRequest.createPushListener(url, OP_FOCUS).setSilent(false).setRequestId(TAG_OP_FOCUS).submit(object :SocketCallback<JsonObject>() {
            override fun onProcess(result: JsonObject) {
                addHomeLog("received OP_FOCUS msg: $result")
                try {
                    // The server's absolute count replaces the value. A missing or non-integer
                    // field throws, is caught, and leaves the count unchanged.
                    eventViewModel.newFansNum.value = result.get("newFansNum").asInt
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })

        //用户被取关，设置未读数量
        QFSocketRequest.createPushListener(url, OP_UNFOCUS).setSilent(false).setRequestId(TAG_OP_UNFOCUS).submit(object :SocketCallback<JsonObject>() {
            override fun onProcess(result: JsonObject) {
                addHomeLog("received OP_UNFOCUS msg: $result")
                try {
                    // Same handling as focus: the absolute count replaces the value, and a bad
                    // field leaves it unchanged.
                    eventViewModel.newFansNum.value = result.get("newFansNum").asInt
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })

        //系统消息，设置未读数量
        QFSocketRequest.createPushListener(url, OP_SYSTEM).setSilent(false).setRequestId(TAG_OP_SYSTEM).submit(object :SocketCallback<JsonObject>() {
            override fun onProcess(result: JsonObject) {
                addHomeLog("received OP_SYSTEM msg: $result")
                try {
                    // The count is kept locally and raised by one per message. It rises before
                    // parsing, so a message that fails to parse is still counted.
                    CacheUtil.unReadSysMsgCount ++
                    val count = CacheUtil.unReadSysMsgCount
                    eventViewModel.newSysMsgNum.value = count
                    //通知系统消息页面，有新的消息
                    eventViewModel.newSysMsgSocket.value = Gson().fromJson<SysMsgSocketData>(result, SysMsgSocketData::class.java)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })

        //动态被审核后，已经删除
        QFSocketRequest.createPushListener(url, OP_AUDIT_DEL).setSilent(false).setRequestId(TAG_OP_AUDIT_DEL).submit(object :SocketCallback<AuditDel>() {
            override fun onProcess(result: AuditDel) {
                super.onProcess(result)
                addHomeLog("received OP_AUDIT_DEL msg: $result")
                Log.v("====== socket message onProcess OP_AUDIT_DEL=", "$result")
                mModel.mMsgAuditDel.value = result
            }
        })
    }

    /**
     * Stores the new url and registers on it. Listeners on the previous url are not unregistered
     * here.
     */
    override fun setWsUrlAndRegister(url: String) {
        this.url = url
        registerListener(url)
    }

    override fun unregisterListener(url: String) {
        Logger.log("message ws-socket", "unregister ws event listener url=$url")

        // Sending each op with its registration id removes that listener.
        QFSocketRequest.sendRaw(url, OP_CHAT, TAG_OP_CHAT)
        QFSocketRequest.sendRaw(url, OP_CHAT_REPLY, TAG_OP_CHAT_REPLY)
        QFSocketRequest.sendRaw(url, OP_ADMIN_NOTICE, TAG_OP_ADMIN_NOTICE)
        QFSocketRequest.sendRaw(url, OP_LOGOUT, TAG_OP_LOGOUT)
        QFSocketRequest.sendRaw(url, OP_FOCUS, TAG_OP_FOCUS)
        QFSocketRequest.sendRaw(url, OP_UNFOCUS, TAG_OP_UNFOCUS)
        QFSocketRequest.sendRaw(url, OP_SYSTEM, TAG_OP_SYSTEM)
        QFSocketRequest.sendRaw(url, OP_AUDIT_DEL, TAG_OP_AUDIT_DEL)
    }

}
