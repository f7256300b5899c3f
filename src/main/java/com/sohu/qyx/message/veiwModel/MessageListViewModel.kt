/*
 * Backs the message list screens: each public method sends one ChatApi request with a callback
 * that logs the raw JSON, checks resultBean.code, and on 200 either shows a confirmation toast or
 * publishes the returned data into one of the MutableLiveData fields the UI observes. Requests
 * that only change server settings use nested callback classes that hold no reference to the view
 * model. Loaders that must write LiveData use anonymous objects that capture it. Non-200 codes
 * mostly surface resultBean.msg as a toast, but the private-chat and system-message loaders stay
 * silent and keep their previous values.
 */
package com.sohu.qyx.message.veiwModel

import androidx.lifecycle.MutableLiveData
import app.chat.ChatApi
import com.google.gson.JsonObject
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.MsgSysBody
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.socket.entity.ChatConfig
import com.sohu.qyx.common.socket.entity.PrivateChat
import com.sohu.qyx.common.socket.entity.SYSMsg
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.message.data.BlockDataEntity
import com.sohu.qyx.message.data.FansDataEntity
import com.sohu.qyx.message.data.FocusDataEntity
import com.sohu.qyx.message.data.FocusPartyingData
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

/**
 * Each LiveData field keeps only the last successful payload, and every later 200 response for the
 * same request overwrites it wholesale.
 */
class MessageListViewModel : BaseViewModel() {

    // 私聊行数
    val privateChat = MutableLiveData<PrivateChat>()
    val chatConfig = MutableLiveData<ChatConfig>()

    //系统信息行数
    var sysMsg = MutableLiveData<SYSMsg>()
    var msgSysBodyList = MutableLiveData<List<MsgSysBody>>()

    // 我的粉丝
    var fansData = MutableLiveData<FansDataEntity>()

    // 我的关注
    var focusData = MutableLiveData<FocusDataEntity>()

    // 我的黑名单
    var blockData = MutableLiveData<BlockDataEntity>()

    // 我的新粉丝数量
    var newFansNum = MutableLiveData<Int>()

    //我所关注的在派对
    var focusPartying = MutableLiveData<FocusPartyingData>()

    /**
     * 拒绝陌生人私聊 - 来者不拒
     */
    fun setStrangerLimitAll(accept: Int) {
        // The result only produces a toast; nothing is stored in the view model.
        ChatApi.loadStrangerLimitAll(accept, StrangerLimitAllCallback())
    }

    /**
     * Because this is nested rather than inner, it cannot reach the view model's LiveData. Code
     * 200 toasts a fixed success text, and any other code toasts the server's msg.
     */
    class StrangerLimitAllCallback : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            // super.onResponse runs first so whatever base handling ResponseCallback performs
            // happens before the screen-specific branch.
            super.onResponse(resultBean)
            addLoginLog("strangerLimitAll onResponse--> ${resultBean.json}")
            if (resultBean.code == 200) {
                ToastUtils.showMessage("设置成功")
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

    /**
     * 拒绝陌生人私聊 - 限制十条
     */
    fun setStrangerLimitTen(accept: Int) {
        // This has the same toast-only flow as setStrangerLimitAll, but it sends its request
        // through a separate ChatApi call.
        ChatApi.loadStrangerLimitTen(accept, StrangerLimitTenCallback())
    }

    class StrangerLimitTenCallback : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            super.onResponse(resultBean)
            addLoginLog("strangerLimitTen onResponse--> ${resultBean.json}")
            if (resultBean.code == 200) {
                ToastUtils.showMessage("设置成功")
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

    /**
     * 置顶/不置顶聊天
     * @param toUid 聊天对象Uid
     */
    fun pinChat(toUid: String, type: Int, callback: () -> Unit) {
        // callback runs only after a 200 response, so the caller can act on the change only once
        // the server has accepted it.
        ChatApi.setChatTop(toUid, type, PinChatCallback(callback))
    }

    /**
     * This keeps the caller's lambda and invokes it on the success branch.
     */
    class PinChatCallback(val callback: () -> Unit) : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            super.onResponse(resultBean)
            addLoginLog("topChat onResponse--> ${resultBean.json}")
            when (resultBean.code) {
                200 -> {
                    ToastUtils.showMessage("置顶成功")
                    callback()
                }
                // Code 500 is swallowed with no toast and no callback, while every other non-200
                // code shows resultBean.msg.
                500 -> {
                    // ignore
                }
                else -> {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        }
    }

    /**
     * 设置对用户的黑名单
     * @param blackUid 黑名单用户uid
     */
    fun setBlackList(blackUid: String, type: Int) {
        ChatApi.updateBlacklist(blackUid, type, SetBlackListCallback())
    }

    /**
     * This has the same toast-only handling as the stranger-limit callbacks, but it logs through
     * addHomeLog instead of addLoginLog.
     */
    class SetBlackListCallback : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            super.onResponse(resultBean)
            addHomeLog("message blackList onResponse--> ${resultBean.json}")
            if (resultBean.code == 200) {
                ToastUtils.showMessage("设置成功")
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

    /**
     * 获取对用户的聊天权限
     * @param opUid 聊天的对象或陌生人
     */
    fun loadChatConfig(opUid: Int) {
        // The anonymous object captures this view model so it can publish into chatConfig.
        // Assigning value directly requires the callback to be delivered on the main thread.
        ChatApi.loadChatConfig(opUid, object : ResponseCallback<ChatConfig>() {
            override fun onResponse(resultBean: ResultBean<ChatConfig>) {
                super.onResponse(resultBean)
                addLoginLog("chatConfig onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    chatConfig.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 将新粉丝数量赋值为0
     */
    fun clearNewFansNum() {
        // Only failures are reported. On 200 nothing changes locally, so newFansNum keeps its old
        // value until loadNewFansNum runs again.
        ChatApi.clearNewFansNum(ClearNewFansNumCallback())
    }

    class ClearNewFansNumCallback : ResponseCallback<JsonObject>() {
        override fun onResponse(resultBean: ResultBean<JsonObject>) {
            super.onResponse(resultBean)
            addHomeLog("clearNewFansNum onResponse--> ${resultBean.json}")
            if (!(resultBean.code == 200)) {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

    /**
     * 删除聊天记录
     * @param toUid 聊天对象Uid
     */
    fun deleteChat(toUid: String) {
        ChatApi.deleteChat(toUid, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                super.onResponse(resultBean)
                addLoginLog("delChat onResponse--> ${resultBean.json}")
                // Success triggers a follow-up load, so privateChat is refreshed after this
                // response arrives, not when deleteChat returns.
                if (resultBean.code == 200) {
                    ToastUtils.showMessage("删除成功")
                    // On success the first page is reloaded through loadPrivateChat(1, 20), whose
                    // result replaces privateChat.
                    loadPrivateChat(1, 20)
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取自己的黑名单列表
     */
    fun loadBlackList() {
        ChatApi.loadBlacklist(object : ResponseCallback<BlockDataEntity>() {
            override fun onResponse(resultBean: ResultBean<BlockDataEntity>) {
                addHomeLog("getBlackList onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    // Each 200 response replaces blockData with the whole list returned.
                    blockData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取我正在关注的在派对直播用户
     */
    fun loadFocusPartyingList() {
        ChatApi.loadFocusListInRoom(object : ResponseCallback<FocusPartyingData>() {
            override fun onResponse(resultBean: ResultBean<FocusPartyingData>) {
                super.onResponse(resultBean)
                addHomeLog("getMyFocusListInRoom onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    // A 200 response publishes the result into focusPartying; on any other code it
                    // is left unchanged.
                    focusPartying.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取我的新粉丝数量
     */
    fun loadNewFansNum() {
        ChatApi.getNewFansNum(object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                super.onResponse(resultBean)
                addHomeLog("getNewFansNum onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    try {
                        // This reads the integer field newFansNum from the JSON body; for example,
                        // {"newFansNum":3} publishes 3. A missing, null or non-numeric field, or a
                        // null data object, throws here and is caught below, leaving newFansNum
                        // unchanged.
                        val value: Int = resultBean.data.get("newFansNum").asInt
                        newFansNum.value = value
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取我的粉丝列表
     */
    fun loadMyFansList(page: Int, size: Int) {
        // page and size are forwarded unchanged. Each response replaces fansData, so pages are not
        // merged in this method.
        ChatApi.loadFans(page, size, object : ResponseCallback<FansDataEntity>() {
            override fun onResponse(resultBean: ResultBean<FansDataEntity>) {
                addHomeLog("myFansList onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    fansData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取我的关注列表
     */
    fun loadMyFocusList(page: Int, size: Int) {
        // This follows the same flow as loadMyFansList: each 200 response replaces focusData with
        // just the requested page.
        ChatApi.loadFocusList(page, size, object : ResponseCallback<FocusDataEntity>() {
            override fun onResponse(resultBean: ResultBean<FocusDataEntity>) {
                addHomeLog("myFocusList onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    focusData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取私聊消息列表
     */
    fun loadPrivateChat(toUid: Int, page: Int) {
        ChatApi.loadPrivateChats(toUid, page, object : ResponseCallback<PrivateChat>() {
            override fun onResponse(resultBean: ResultBean<PrivateChat>) {
                super.onResponse(resultBean)
                addLoginLog("message getPrivateChat onResponse--> ${resultBean.json}")
                // A non-200 response is ignored without a toast, so privateChat keeps whatever was
                // last published.
                if (resultBean.code == 200) {
                    privateChat.value = resultBean.data
                }
            }
        })
    }

    /**
     * 获取系统消息列表
     */
    fun loadSysMsg(toUid: Int, page: Int) {
        ChatApi.loadSystemMsgs(toUid, page, object : ResponseCallback<SYSMsg>() {
            // Failures are only logged, and sysMsg is not touched.
            override fun onErrorOrFail() {
                super.onErrorOrFail()
                addLoginLog("message getSysMsg onErrorOrFail")
            }

            override fun onResponse(resultBean: ResultBean<SYSMsg>) {
                super.onResponse(resultBean)
                addLoginLog("message getSysMsg onResponse--> ${resultBean.json}")
                // As in loadPrivateChat, any non-200 code is dropped silently.
                if (resultBean.code == 200) {
                    sysMsg.value = resultBean.data
                }
            }
        })
    }

    /**
     * 标记系统消息id已阅读
     * @param ids 系统消息ids
     */
    fun markSysMsgRead(ids: String, type: Int) {
        // ids is passed through as a single string. The callback only logs, so the user sees no
        // result either way.
        ChatApi.markMsgsRead(ids, type, ReadMsgSysCallback())
    }

    class ReadMsgSysCallback : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            super.onResponse(resultBean)
            addLoginLog("readMsgSys onResponse--> ${resultBean.json}")
        }
    }
}
