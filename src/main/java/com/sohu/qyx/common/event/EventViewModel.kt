/*
 * Serves as a shared event bus of UnPeekLiveData channels for foreground state, payment and WeChat
 * auth results, unread counts, system socket pushes, message-tab clicks, admin notices and skin
 * switches. Producers set a value and observers react. UnPeekLiveData is meant to avoid sending an
 * old value again to observers that subscribe later.
 */
package com.sohu.qyx.common.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.AdminNoticeEntity
import com.sohu.qyx.common.data.SkinSwitch
import com.sohu.qyx.common.data.WxAccessTokenEntity
import com.sohu.qyx.common.socket.entity.SysMsgSocketData

/**
 * Every channel is a val, so one instance lives as long as this view model.
 */
class EventViewModel : BaseViewModel() {


    /**
     * app在前台
     */
    val isForeground = UnPeekLiveData<Boolean>()

    /**
     * 微信支付结果
     */
    val wxPayResult = UnPeekLiveData<Int>()

    /**
     * 阿里支付结果
     */
    val aliPayResult = UnPeekLiveData<Int>()

    /**
     *微信登录授权结果
     */
    val wxAuthResult = UnPeekLiveData<WxAccessTokenEntity>()



    /**
     * 新增粉丝数量
     */
    val newFansNum = UnPeekLiveData<Int>()


    /**
     * 新消息提醒
     */
    val newMsgNum = UnPeekLiveData<Int>()


    /**
     * 新系统消息提醒
     */
    val newSysMsgNum = UnPeekLiveData<Int>()

    /**
     * 系统推送
     */
    val newSysMsgSocket = UnPeekLiveData<SysMsgSocketData>()


    /**
     * 点击消息tab事件
     */
    val clickMsgTabEvent = UnPeekLiveData<Int>()


    /**
     *系统消息
     */
    val mAdminNoticeData = UnPeekLiveData<AdminNoticeEntity>()

    /**
     * 皮肤切换Entity
     */
    val skinSwitchEntity = UnPeekLiveData<SkinSwitch>()



}
