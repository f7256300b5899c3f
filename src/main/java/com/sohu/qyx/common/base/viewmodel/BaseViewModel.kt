/*
 * Runs network requests through BaseNetUtil callbacks and pushes the results into observable
 * UnPeekLiveData fields, the app-wide view model from getAppViewModel, and CacheUtil. Each request
 * logs its raw response. mIsFocus is shared by reqFocus and reqIsFocus, so it holds whichever of
 * their responses was assigned last. reqUserCenter starts reqMyGuild and reqDressProp once a user
 * record arrives, then passes the response code and message to its caller even when no data came
 * back.
 */
package com.sohu.qyx.common.base.viewmodel

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.common.base.getAppViewModel
import com.sohu.qyx.common.data.MyGuildEntity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.util.addLog
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.ToastUtils

import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

open class BaseViewModel : ViewModel() {

    /**
     * Created lazily on first access, so subclasses that never signal loading or errors never
     * allocate the holder or its three lazy LiveData fields.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Holds 1 for followed and 0 for not followed; reqIsFocus sets it to null when the response
     * has no data or no isFocus field.
     */
    val mIsFocus = UnPeekLiveData<Int>()

    inner class UiLoadingChange {
        val showError by lazy { UnPeekLiveData<String>() }
        val showDialog by lazy { UnPeekLiveData<String>() }
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }

    fun reqDressProp(uid: String) {
        BaseNetUtil.getDressProp(uid, object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                addHomeLog("reqDressProp onResponse--> ${resultBean.rawResponse}")
                val dressPropJson = resultBean.data
                if (dressPropJson != null) {
                    // Parses the "types" member into a String-to-Int map; if that member is
                    // absent, Gson returns null and myDressProp is set to null.
                    val dress: HashMap<String, Int>? = Gson().fromJson(
                        dressPropJson.get("types"),
                        object : TypeToken<HashMap<String?, Int?>?>() {}.type
                    )
                    getAppViewModel().myDressProp.value = dress
                }
            }
        })
    }

    fun reqFocus(uid: String?, isFocus: Boolean, type: Int = LogUploader.TYPE_QYX_ROOM) {
        BaseNetUtil.focus(uid, isFocus, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200) {
                    // Only code 200 updates the state, to the requested value (isFocus=true gives
                    // 1); any other code shows the server message and leaves the previous value.
                    mIsFocus.value = if (isFocus) 1 else 0
                } else {
                    ToastUtils.showMessage(resultBean.message)
                }
                addLog("${if (isFocus) "focus" else "unFocus"} response -> ${resultBean.rawResponse}", type)
            }
        })
    }

    fun reqIsFocus(uid: String?, type: Int = LogUploader.TYPE_QYX_ROOM) {
        BaseNetUtil.isFocus(uid, object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject>) {
                mIsFocus.value = resultBean.data?.get("isFocus")?.asInt
                addLog("reqIsFocus response -> ${resultBean.rawResponse}", type)
            }
        })
    }

    fun reqMyGuild() {
        BaseNetUtil.getMyGuild(object : ResponseCallback<MyGuildEntity>() {
            override fun onResponse(resultBean: ResultBean<MyGuildEntity>) {
                addHomeLog("myGuild onResponse--> ${resultBean.rawResponse}")
                resultBean.data?.let {
                    CacheUtil.myGuild = it
                    getAppViewModel().myGuild.value = it
                }
            }
        })
    }

    /**
     * The callback runs after any caching, with the server code and message, whether or not user
     * data arrived.
     */
    fun reqUserCenter(callback: (code: Int?, msg: String) -> Unit) {
        BaseNetUtil.getUserCenter(object : ResponseCallback<UserInfo>() {
            override fun onResponse(resultBean: ResultBean<UserInfo>) {
                addHomeLog("reqUserCenter response  -> ${resultBean.rawResponse}")

                resultBean.data?.let { userInfo ->
                    reqMyGuild()
                    reqDressProp(userInfo.uid)
                    // 缓存设置
                    CacheUtil.userInfo = userInfo
                    getAppViewModel().userInfo.value = userInfo
                }

                callback(resultBean.code, resultBean.message)
            }
        })
    }
}
