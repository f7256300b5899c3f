/*
 * Drives a single private conversation. Loaders for the chat history, the permission config
 * returned by the blacklist check and the other user's info each publish into their own
 * MutableLiveData. setBlackList changes the server-side blacklist and gives only a toast as
 * feedback. Every callback logs the raw JSON before acting on resultBean.code.
 */
package com.sohu.qyx.message.veiwModel

import androidx.lifecycle.MutableLiveData
import app.chat.ChatApi
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.socket.entity.ChatConfig
import com.sohu.qyx.common.socket.entity.HistoryChat
import com.sohu.qyx.common.socket.entity.TUserInfo
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class MessagePrivateViewModel : BaseViewModel() {

    //私聊历史消息行数
    val historyChat = MutableLiveData<HistoryChat>()

    // 权限参数
    val chatConfig = MutableLiveData<ChatConfig>()
    val userInfo = MutableLiveData<TUserInfo>()

    // 是否是黑名单
    val blockFlag = MutableLiveData<Boolean>()

    // 历史私聊消息加载失败
    val historyFailed = MutableLiveData<Boolean>()

    /**
     * 设置对用户的黑名单
     * @param blackUid 聊天的对象
     */
    fun setBlackList(blackUid: String, type: Int) {
        ChatApi.updateBlacklist(blackUid, type, SetBlackListCallback())
    }

    /**
     * Because this is a nested class, it holds no reference to this view model and can only show
     * toasts.
     */
    class SetBlackListCallback : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            super.onResponse(resultBean)
            addLoginLog("message blackList onResponse--> ${resultBean.json}")
            if (resultBean.code == 200) {
                ToastUtils.showMessage("设置成功")
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

    /**
     * 获取私聊消息列表
     */
    fun loadHistoryChat(toUid: String, nextPage: Int, type: Int) {
        // nextPage and type are forwarded as given. A 200 response replaces historyChat with that
        // page, while any other code sets historyFailed to true instead of showing a toast.
        ChatApi.loadChatHistory(toUid, nextPage, type, object : ResponseCallback<HistoryChat>() {

            // This path only logs, so historyFailed is raised only when a response arrives with a
            // non-200 code.
            override fun onErrorOrFail() {
                super.onErrorOrFail()
                addLoginLog("message getHistoryChat onErrorOrFail")
            }

            override fun onResponse(resultBean: ResultBean<HistoryChat>) {
                super.onResponse(resultBean)
                addLoginLog("message getHistoryChat onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    historyChat.value = resultBean.data
                } else {
                    historyFailed.value = true
                }
            }
        })
    }

    /**
     * 获取对用户的聊天权限
     * @param blackUid 聊天的对象或陌生人
     */
    fun checkIfBlackList(blackUid: String) {
        // The blacklist check publishes its answer into chatConfig, and a non-200 code toasts msg
        // and leaves chatConfig unchanged.
        ChatApi.checkBlacklist(blackUid, object : ResponseCallback<ChatConfig>() {
            override fun onResponse(resultBean: ResultBean<ChatConfig>) {
                super.onResponse(resultBean)
                addLoginLog("message ifBlackList onResponse--> ${resultBean.json}")
                if (resultBean.code == 200) {
                    chatConfig.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * 获取用户信息
     * @param uid 聊天对象
     */
    fun loadUserInfo(uid: String, rid: String) {
        ChatApi.loadUserInfo(uid, rid, object : ResponseCallback<TUserInfo>() {
            override fun onResponse(resultBean: ResultBean<TUserInfo>) {
                super.onResponse(resultBean)
                addLoginLog("message userInfo onResponse--> ${resultBean.json}")
                // There is no code check here, so userInfo receives resultBean.data from every
                // response, whatever its code.
                userInfo.value = resultBean.data
            }
        })
    }
}
