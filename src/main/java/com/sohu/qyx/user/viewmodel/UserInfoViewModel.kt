/*
 * Backs the user-profile screens: each public method sends one request through UserApi, logs the
 * raw response with addLoginLog, and on code 200 publishes the result into one of the
 * MutableLiveData fields that the screens observe. Failures mostly show the server message as a
 * toast, though a few methods stay silent or pass the result code itself to observers. Some calls
 * chain: uploadImg feeds its result into updateAvatar, and a successful updateUserInfo triggers
 * loadUserInfo. Prop changes and real-name verification also write into the app-wide view model
 * from getAppViewModel, which keeps that shared state in step with this screen.
 */
package com.sohu.qyx.user.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.account.UserApi
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.sohu.qyx.common.base.getAppViewModel
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.data.ConsumptionRecordData
import com.sohu.qyx.user.data.MyPeaEntity
import com.sohu.qyx.user.data.MyReceiveRecordData
import com.sohu.qyx.user.data.PropEntity
import com.sohu.qyx.user.data.PropEntityStatus
import com.sohu.qyx.user.data.PropListEntity
import com.sohu.qyx.user.data.RechargeRecordData
import com.sohu.qyx.user.data.UserInfoEntity
import com.sohu.qyx.user.ui.activity.AuthSuccessActivity
import java.io.File
import org.json.JSONObject
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import upload.UploadCallback

/**
 * Nothing here tracks in-flight requests; if two responses arrive for the same method, each
 * overwrites the same LiveData, so the later one wins.
 */
class UserInfoViewModel : BaseViewModel() {
    val userAllLevel = MutableLiveData<UserAllLevelEntity>()
    val userInfo = MutableLiveData<UserInfoEntity>()
    /**
     * Set to 1 on every successful avatar update; LiveData notifies observers on each assignment
     * even when the value is the same, so each success is seen.
     */
    val avatarStatus = MutableLiveData<Int>()
    val mobile = MutableLiveData<String>()
    /**
     * codeStatus, teenagersModeStatus, teenagersModeState and anchorApplyStatus hold the raw
     * server result code, not a parsed value, so observers branch on codes such as 200.
     */
    val codeStatus = MutableLiveData<Int>()
    val teenagersModeStatus = MutableLiveData<Int>()
    val teenagersModeState = MutableLiveData<Int>()
    val idcardUrl = MutableLiveData<String>()
    val anchorApplyStatus = MutableLiveData<Int>()
    val guildName = MutableLiveData<String>()
    val guildMember = MutableLiveData<Boolean>()
    val rechargeGoods = MutableLiveData<RechargeGoodsEntity>()
    /**
     * True means the server rejected the edit with code 113 or 114, false means it succeeded; any
     * other failure leaves it unchanged.
     */
    val userInfoUpdated = MutableLiveData<Boolean>()
    val rechargeRecord = MutableLiveData<RechargeRecordData>()
    val consumptionRecord = MutableLiveData<ConsumptionRecordData>()
    val receiveRecord = MutableLiveData<MyReceiveRecordData>()
    var newFansNum = MutableLiveData<Int>()
    var propList = MutableLiveData<PropListEntity>()
    var propStatus = MutableLiveData<PropEntityStatus>()
    var myPea = MutableLiveData<MyPeaEntity>()

    /**
     * Toggles a prop on or off depending on its current status. A null entity does nothing and the
     * callback is never called; the callback fires only on code 200, with the server message or an
     * empty string.
     */
    fun useProp(entity: PropEntity?, type: Int, callback: (String) -> Unit) {
        entity?.let {
            // status 0: the prop is not in use, so this call puts it on; otherwise it takes it off
            val use = it.status == 0
            // use is fixed before the request is sent, so the log label, the published status and
            // the map update all follow the state the prop had at call time.
            UserApi.useProp(
                entity.id,
                type,
                use,
                object : ResponseCallback<String>() {
                    override fun onResponse(resultBean: ResultBean<String>) {
                        addLoginLog((if (use) "useProp" else "cancelProp") + " onResponse -> ${resultBean.raw}")
                        if (resultBean.code == 200) {
                            callback(resultBean.msg ?: "")
                            // Publishes the new state for this prop id, status 1 after putting it
                            // on and 0 after taking it off, without touching propList.
                            propStatus.value =
                                PropEntityStatus(it.id, if (use) 1 else 0, it.propType)
                            // keep the app-wide map of worn props (keyed by prop type) in sync
                            getAppViewModel().myDressProp.apply {
                                // Mutates the existing map in place and reassigns it so observers
                                // are notified; if the map is still null nothing is recorded.
                                // Example: putting on a prop with propType 3 stores props["3"] =
                                // its propId, and taking it off removes key "3", so at most one
                                // prop per type is kept.
                                value = value?.also { props ->
                                    if (use) {
                                        props[it.propType.toString()] = it.propId
                                    } else {
                                        props.remove(it.propType.toString())
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showMessage(resultBean.msg)
                        }
                    }
                })
        }
    }

    /**
     * The three filters default to "0"; a non-200 response leaves propList unchanged and shows no
     * toast.
     */
    fun loadPropList(type: Int,
                     category: String = "0",
                     propType: String = "0",
                     sortType: String = "0",) {
        UserApi.getPropList(type, category, propType, sortType, object : ResponseCallback<PropListEntity>() {
            override fun onResponse(resultBean: ResultBean<PropListEntity>) {
                addLoginLog("${"myPropList onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    propList.value = resultBean.data
                }
            }
        })
    }

    /**
     * avatarStatus changes only on code 200; uploadImg calls this with 0, 0 and the uploaded
     * image's own width and height.
     */
    fun updateAvatar(img: String, x: Int, y: Int, width: Int, height: Int) {
        UserApi.setAvatar(img, x, y, width, height, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"setAvatar onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    avatarStatus.value = 1
                    ToastUtils.showMessage("设置成功")
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * On success the current activity is finished before routing to the teenagers-mode screen with
     * showClose false; on failure the activity stays open and the server message is shown.
     */
    fun setJuvenilePwd(pwd: String, activity: Activity) {
        UserApi.setJuvenilePwd(pwd, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"setTeenagersModePsd onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    activity.finish()
                    ARouter.getInstance()
                        .build("/user/activity/teenagersMode")
                        .withBoolean("showClose", false)
                        .navigation()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * A success starts a second request, loadUserInfo, so userInfo refreshes after the edit;
     * userInfoUpdated is set to false right away, before that reload answers.
     */
    fun updateUserInfo(param: String, value: String) {
        UserApi.updateField(param, value, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"updateUserInfo onResponse--> ${resultBean.raw}"}")
                when (resultBean.code) {
                    200 -> {
                        loadUserInfo()
                        userInfoUpdated.value = false
                        ToastUtils.showMessage("设置成功")
                    }
                    // These two codes skip the toast, leaving the reaction to whoever observes
                    // userInfoUpdated.
                    113, 114 -> {
                        userInfoUpdated.value = true
                    }
                    else -> {
                        ToastUtils.showMessage(resultBean.msg)
                    }
                }
            }
        })
    }

    /**
     * The response data is turned into a string with toString; idcardUrl is one LiveData shared by
     * every type, so an observer has to know which upload it started.
     */
    fun uploadIdcard(type: Int, file: File) {
        UserApi.uploadIdcard(type, file, object : UploadCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"uploadIdcard onResponse : ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    idcardUrl.value = resultBean.data.toString()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * Two-step avatar change: the file is uploaded first, and only on success are its url and size
     * sent through updateAvatar, which then sets avatarStatus; a failure at either step shows that
     * step's server message.
     */
    fun uploadImg(file: File) {
        UserApi.uploadImg(file, object : UploadCallback<ImgEntity>() {
            override fun onResponse(resultBean: ResultBean<ImgEntity>) {
                addLoginLog("${"uploadImg onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    updateAvatar(
                        resultBean.data.url,
                        0,
                        0,
                        resultBean.data.width,
                        resultBean.data.height
                    )
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * The result code is published before the branch, so observers see every outcome; 200 and 105
     * pass without a toast, while every other code also shows the server message.
     */
    fun checkTeenagersModePsd(pwd: String, type: String) {
        UserApi.authJuvenilePwd(pwd, type, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"checkTeenagersModePsd onResponse--> ${resultBean.raw}"}")
                teenagersModeStatus.value = resultBean.code
                when (resultBean.code) {
                    200, 105 -> {
                    }
                    else ->
                        ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * On success the activity closes after a toast; on failure it stays open so the password can
     * be entered again.
     */
    fun closeTeenagersMode(pwd: String, activity: Activity) {
        UserApi.disableJuvenileMode(pwd, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"closeTeenagersMode onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200) {
                    ToastUtils.showMessage("关闭青少年模式成功")
                    activity.finish()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * On success the cached user is copied with isRealName set to true and pushed to the app-wide
     * userInfo; when CacheUtil.userInfo is null that step is skipped but navigation still happens.
     * The success activity is started before the current one finishes.
     */
    fun commitAuth(name: String, idNum: String, mblCode: String, activity: Activity) {
        UserApi.submitIdVerification(
            name, idNum, mblCode,
            object : ResponseCallback<String>() {
                override fun onResponse(resultBean: ResultBean<String>) {
                    addLoginLog("${"commitAuth onResponse--> ${resultBean.raw}"}")
                    if (resultBean.code == 200) {
                        CacheUtil.userInfo?.let {
                            getAppViewModel().userInfo.value = it.copy(isRealName = true)
                        }
                        activity.startActivity(Intent(activity, AuthSuccessActivity::class.java))
                        activity.finish()
                    } else
                        ToastUtils.showMessage(resultBean.msg)
                }
            })
    }

    /**
     * All nine inputs go to the server as given; the raw code goes to anchorApplyStatus for every
     * response, and any code other than 200 also shows the server message.
     */
    fun doAnchorApply(type: Int, fId: String, idcardUrlF: String, idcardUrlB: String, province: String, city: String, area: String, address: String, qq: String) {
        UserApi.applyAnchor(
            type, fId, idcardUrlF, idcardUrlB, province, city, area, address, qq,
            object : ResponseCallback<String>() {
                override fun onResponse(resultBean: ResultBean<String>) {
                    addLoginLog("${"doAnchorApply onResponse : ${resultBean.raw}"}")
                    anchorApplyStatus.value = resultBean.code
                    if (resultBean.code != 200)
                        ToastUtils.showMessage(resultBean.msg)
                }
            })
    }

    /**
     * codeStatus receives every result code; only non-200 codes also show a toast.
     */
    fun getCode(mobile: String) {
        UserApi.getSmsCode(mobile, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"getCode onResponse--> ${resultBean.raw}"}")
                codeStatus.value = resultBean.code
                if (resultBean.code != 200)
                    ToastUtils.showMessage(resultBean.msg)
            }
        })
    }

    /**
     * type, page and ym are passed straight through; each successful page replaces
     * consumptionRecord rather than adding to it.
     */
    fun loadConsumptionRecord(type: Int, page: Int, ym: String) {
        UserApi.getConsumptionRecord(
            type, page, ym,
            object : ResponseCallback<ConsumptionRecordData>() {
                override fun onResponse(resultBean: ResultBean<ConsumptionRecordData>) {
                    addLoginLog("${"getConsumptionRecord response  -> ${resultBean.raw}"}")
                    if (resultBean.code == 200) {
                        consumptionRecord.value = resultBean.data
                    } else
                        ToastUtils.showMessage(resultBean.msg)
                }
            })
    }

    /**
     * The goods list is replaced as a whole on each success; on failure the previous list stays.
     */
    fun loadGoodsList() {
        UserApi.getGoodsList(object : ResponseCallback<RechargeGoodsEntity>() {
            override fun onResponse(resultBean: ResultBean<RechargeGoodsEntity>) {
                addLoginLog("${"getGoodsList onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    rechargeGoods.value = resultBean.data
                else
                    ToastUtils.showMessage(resultBean.msg)
            }
        })
    }

    fun loadMobile() {
        UserApi.getMobile(object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"getMobile onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    mobile.value = resultBean.data
                else
                    ToastUtils.showMessage(resultBean.msg)
            }
        })
    }
    /**
     * Unlike most loaders here, a failed response shows no toast and leaves myPea unchanged.
     */
    fun loadMyPea() {
        UserApi.getMyPea(object : ResponseCallback<MyPeaEntity>() {
            override fun onResponse(resultBean: ResultBean<MyPeaEntity>) {
                addLoginLog("${"getMyPea onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    myPea.value = resultBean.data
            }
        })
    }
    /**
     * Same shape as loadConsumptionRecord with an extra index passed through; each successful page
     * replaces receiveRecord.
     */
    fun loadReceiveRecord(type: Int, page: Int, ym: String, index: Int) {
        UserApi.getReceiveRecord(
            type, page, ym,index,
            object : ResponseCallback<MyReceiveRecordData>() {
                override fun onResponse(resultBean: ResultBean<MyReceiveRecordData>) {
                    addLoginLog("${"getMyReceiveRecord response  -> ${resultBean.raw}"}")
                    if (resultBean.code == 200) {
                        receiveRecord.value = resultBean.data
                    } else
                        ToastUtils.showMessage(resultBean.msg)
                }
            })
    }

    fun loadWealth() {
        UserApi.getMyWealth(object : ResponseCallback<UserAllLevelEntity>() {
            override fun onResponse(resultBean: ResultBean<UserAllLevelEntity>) {
                addLoginLog("${"getMyWealth onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    userAllLevel.value = resultBean.data
                else
                    ToastUtils.showMessage(resultBean.msg)
            }
        })
    }
    /**
     * Reads the newFansNum field from the JSON object; if data or that field is missing, null is
     * published rather than the old value kept. Failures are silent.
     */
    fun fetchNewFansNum() {
        UserApi.getNewFansNum(object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                addLoginLog("${"getNewFansNum onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    newFansNum.value = resultBean.data?.get("newFansNum")?.asInt
            }
        })
    }

    /**
     * Each successful page replaces rechargeRecord; failures keep the old value and show the
     * server message.
     */
    fun loadRechargeRecord(type: Int, page: Int, ym: String) {
        UserApi.getRechargeRecord(type, page, ym,
            object : ResponseCallback<RechargeRecordData>() {
                override fun onResponse(resultBean: ResultBean<RechargeRecordData>) {
                    addLoginLog("${"getRechargeRecord response  -> ${resultBean.raw}"}")
                    if (resultBean.code == 200)
                        rechargeRecord.value = resultBean.data
                    else
                        ToastUtils.showMessage(resultBean.msg)
                }
            })
    }

    /**
     * Every code, failures included, is written to teenagersModeState; 200 and 201 pass without a
     * toast, all others also show the server message.
     */
    fun loadTeenagersModeInfo() {
        UserApi.getJuvenileInfo(object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"getTeenagersModeInfo onResponse--> ${resultBean.raw}"}")
                teenagersModeState.value = resultBean.code
                when (resultBean.code) {
                    200, 201 -> {
                    }
                    else ->
                        ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * Also called by updateUserInfo after a successful edit; a failure keeps the previous
     * userInfo.
     */
    fun loadUserInfo() {
        UserApi.getUserInfo(object : ResponseCallback<UserInfoEntity>() {
            override fun onResponse(resultBean: ResultBean<UserInfoEntity>) {
                addLoginLog("${"getUserInfo onResponse--> ${resultBean.raw}"}")
                if (resultBean.code == 200)
                    userInfo.value = resultBean.data
                else
                    ToastUtils.showMessage(resultBean.msg)
            }
        })
    }

    /**
     * guildMember is set first, true only for code 200, so it turns false for 109 and for every
     * other failure. On 200 the data string is parsed as a JSON object and its name field goes to
     * guildName; on 109 guildName gets a fixed message instead of a toast; other codes only toast
     * and keep the old name.
     */
    fun loadGuildInfo(fid: String) {
        UserApi.getGuildInfo(fid, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addLoginLog("${"guildInfo onResponse : ${resultBean.raw}"}")
                guildMember.value = resultBean.code == 200
                when (resultBean.code) {
                    200 -> {
                        guildName.value = JSONObject(resultBean.data).getString("name")
                    }
                    109 -> guildName.value = "公会不存在"
                    else -> ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }
}
