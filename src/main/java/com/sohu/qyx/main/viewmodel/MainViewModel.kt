/*
 * Drives the home screen's network loads. Each public method makes one RequestManager call with an
 * anonymous ResponseCallback, logs the raw body through addHomeLog, and on status 200 pushes the
 * payload into a matching MutableLiveData that the screen observes. Most non-200 replies show a
 * toast and leave the LiveData untouched. There are exceptions: config failures stay silent, the
 * expand list goes through onSuccess and onError, and the teenager-mode code is published whatever
 * its value. The methods do not depend on each other, and first-charge info goes to CacheUtil
 * rather than to LiveData.
 */
package com.sohu.qyx.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.ConfigEntity
import com.sohu.qyx.common.data.SkinSwitch
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.main.data.IndexActivityEntity
import com.sohu.qyx.main.data.IndexExpandEntity
import com.sohu.qyx.main.data.IndexPartyEntity
import com.sohu.qyx.main.data.MyRoomStatus
import com.sohu.qyx.main.data.SignInEntity
import com.sohu.qyx.main.data.SignInRep
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import request.RequestManager

/**
 * main ViewModel,包括 主页列表、语聊房列表,当前页面的逻辑都会放在这里
 */
class MainViewModel : BaseViewModel() {
    /** 首页列表数据 */
    val partyListData = MutableLiveData<IndexPartyEntity>()
    /** 首页拓展数据 */
    val expandListData = MutableLiveData<IndexExpandEntity>()
    /** 首页活动数据 */
    val activityData = MutableLiveData<IndexActivityEntity>()
    /** 首页我的房间（一个） */
    val myRoomStatus = MutableLiveData<MyRoomStatus>()
    /** 未成年模式查询结果的状态码 */
    val teenagersMode = MutableLiveData<Int>()
    /** room created */
    val roomCreated = MutableLiveData<Boolean>()
    /**
     * Followed rooms from loadMyCollect; each successful call replaces the previous value with
     * only the requested page, so any merging of pages has to happen in the observer.
     */
    val myCollect = MutableLiveData<IndexPartyEntity>()
    /**
     * Followed rooms that are currently hot, set by loadMyCollectInHot on status 200.
     */
    val myCollectInHot = MutableLiveData<IndexPartyEntity>()
    /**
     * Skin switch read from the config reply in loadConfig; it stays unset if the config request
     * fails.
     */
    val skinSwitch = MutableLiveData<SkinSwitch>()
    /**
     * Today's sign-in state from initCheckIn, which afterTeenagersRemind also triggers.
     */
    val signInInfo = MutableLiveData<SignInEntity>()
    /**
     * Outcome of a sign-in attempt from checkIn; it is set only on status 200.
     */
    val signInResult = MutableLiveData<SignInRep>()

    /**
     * 签到
     */
    fun checkIn() {
        // Only a 200 reply updates signInResult; any other code shows the server message and
        // leaves the earlier result in place, so observers see no change on failure.
        RequestManager.checkIn(object : ResponseCallback<SignInRep>() {
            override fun onResponse(resultBean: ResultBean<SignInRep>) {
                addHomeLog("checkIn -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    // LiveData setValue must run on the main thread, so this and every other
                    // assignment here rely on the callbacks being delivered there.
                    signInResult.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }

        })
    }

    /**
     * 初始化签到信息
     */
    fun initCheckIn() {
        RequestManager.checkInInit(object : ResponseCallback<SignInEntity>() {
            override fun onResponse(resultBean: ResultBean<SignInEntity>) {
                addHomeLog("checkinInit -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    signInInfo.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }

        })
    }

    /**
     * 创建派对房
     */
    fun createRoom(
        title: String,
        cover: String,
        roomType: Int,
    ) {
        // The String payload is ignored; success is signalled only by setting roomCreated to true,
        // and nothing in this class sets it back to false.
        RequestManager.createRoom(title, cover, roomType, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addHomeLog("createRoom -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    roomCreated.value = true
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 获取配置
     */
    fun loadConfig() {
        RequestManager.getConfig(object : ResponseCallback<ConfigEntity>() {
            override fun onResponse(resultBean: ResultBean<ConfigEntity>) {
                addHomeLog("getConfig -> ${resultBean.body()}")

                // 如果有数据
                if (resultBean.code() == 200) {
                    // Any exception while reading skinSwitch is only printed and leaves skinSwitch
                    // unchanged; non-200 replies are dropped without a toast.
                    try {
                        skinSwitch.value = resultBean.data().skinSwitch
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * 首页拓展列表
     */
    fun loadExpandList(page: Int, pageSize: Int) {
        RequestManager.getExpandListData(page, pageSize, object : ResponseCallback<IndexExpandEntity>() {
            // No status code is checked in this callback. expandListData is set only from
            // onSuccess and errors are toasted from onError, so which of the two runs depends on
            // how ResponseCallback dispatches them.
            override fun onError(code: Int, errMsg: String) {
                ToastUtils.showMessage(errMsg)
            }

            override fun onSuccess(result: IndexExpandEntity) {
                expandListData.value = result
            }

            // Only logs the body; storing the data and showing errors happen in the two overrides
            // above.
            override fun onResponse(resultBean: ResultBean<IndexExpandEntity>) {
                addHomeLog("getExpandListData -> ${resultBean.body()}")
            }
        })
    }

    /**
     * 首页活动
     */
    fun loadIndexData() {
        RequestManager.getIndexData(object : ResponseCallback<IndexActivityEntity>() {
            override fun onResponse(resultBean: ResultBean<IndexActivityEntity>) {
                addHomeLog("getIndexData -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    activityData.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 我的关注
     */
    fun loadMyCollect(page: Int, pageSize: Int) {
        RequestManager.getIndexMyCollect(page, pageSize, object : ResponseCallback<IndexPartyEntity>() {
            override fun onResponse(resultBean: ResultBean<IndexPartyEntity>) {
                addHomeLog("getIndexMyCollect -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    myCollect.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 我的关注房间正在火热
     */
    fun loadMyCollectInHot() {
        RequestManager.getMyCollectInHot(object : ResponseCallback<IndexPartyEntity>() {
            override fun onResponse(resultBean: ResultBean<IndexPartyEntity>) {
                addHomeLog("getMyCollectInHot -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    myCollectInHot.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 获取我的房间
     */
    fun loadMyRoom() {
        RequestManager.getMyRoom(object : ResponseCallback<MyRoomStatus>() {
            override fun onResponse(resultBean: ResultBean<MyRoomStatus>) {
                addHomeLog("getMyRoom -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    myRoomStatus.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 语音派对列表
     */
    fun loadPartyList(tab: String, page: Int, pageSize: Int) {
        // page and pageSize are passed through unchanged, and a successful reply overwrites
        // partyListData whatever tab was requested, so responses for different tabs share one
        // LiveData.
        RequestManager.getPartyListData(tab, page, pageSize, object : ResponseCallback<IndexPartyEntity>() {
            override fun onResponse(resultBean: ResultBean<IndexPartyEntity>) {
                addHomeLog("getPartyListData -> ${resultBean.body()}")
                if (resultBean.code() == 200) {
                    partyListData.value = resultBean.data()
                } else {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 获取未成年模式状态
     */
    fun loadTeenagersMode() {
        RequestManager.getTeenagersModeInfo(object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addHomeLog("getTeenagersModeInfo -> ${resultBean.body()}")
                // The raw status code is published before any check. For example, 201 sets
                // teenagersMode to 201 with no toast, while 500 sets it to 500 and also shows the
                // server message.
                teenagersMode.value = resultBean.code()
                // 错误消息只处理状态不是200且不是201的
                if (resultBean.code() != 200 && resultBean.code() != 201) {
                    ToastUtils.showMessage(resultBean.message())
                }
            }
        })
    }

    /**
     * 未成年模式提醒之后，查询今日签到
     */
    fun afterTeenagersRemind() {
        // Only re-runs the sign-in query, so its result arrives through signInInfo like a direct
        // initCheckIn call.
        initCheckIn()
    }

    /**
     * 查询首充信息
     */
    fun loadFirstPay() {
        // The reply goes to CacheUtil.firstChargeEntity instead of LiveData, so nothing is
        // notified when it arrives and readers must check the cache later.
        RequestManager.isFirstPay(FirstPayCallback())
    }

}
