/*
 * Handles web page requests given as a type string plus optional JSON text, and dispatches each
 * known type to navigation, login, room entry, sharing or a reply run back in the page through
 * WebViewJsListener. The shorter wvHasClickEvent overloads feed into the three-argument one,
 * passing nulls for the missing arguments. For replies, the page names a JavaScript function in
 * the JSON field func, and the result is written as a call such as func(json) and passed to
 * executeJs. The recharge callback name is kept in funcMap so that callbackPayResult can answer
 * after the recharge screen reports a code.
 */
package com.sohu.qyx.common.ui.view.webapp.js

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.view.webapp.listener.QFWebEventListener
import com.sohu.qyx.common.ui.view.webapp.listener.WebViewJsListener
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.YLog
import com.ysbing.yshare_base.YShareConfig

import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

class QFWebJsEventImpl(
    private val fragmentActivity: FragmentActivity,
    private val mListener: WebViewJsListener
) : QFWebEventListener {

    companion object {
        private const val OPEN_RECHARGE = "openRecharge"
        private const val WEB_BACK = "closeWebView"
        private const val OPEN_LOGIN = "openLogin"
        private const val OPEN_PARTY = "openParty"
        private const val GET_DEVICE_INFO = "getDeviceInfo"
        private const val GET_USERINFO = "getUserInfo"
        private const val OPEN_BACKPACK = "openMyBackpack"
        private const val OPEN_SHARE = "openShare"
    }

    /**
     * Holds callback names keyed by request type; only OPEN_RECHARGE is ever written, and each
     * recharge request with data replaces the earlier name.
     */
    private val funcMap = HashMap<String, String>()

    override fun wvHasClickEvent(type: String) {
        wvHasClickEvent(type, null)
    }

    override fun wvFragmentClickEvent(type: String, url: String) {
    }

    override fun wvHasClickEvent(type: String, data: String?) {
        wvHasClickEvent(type, data, null)
    }

    override fun wvHasClickEvent(
        type: String,
        data: String?,
        callback: String?
    ) {
        YLog.v("======wvHasClickEvent=$type", "$data")
        // Types that match none of the constants are ignored.
        when (type) {
            WEB_BACK -> {
                mListener.goBack()
            }
            OPEN_LOGIN -> ARouter.getInstance().navigation(ILoginService::class.java).login()
            GET_USERINFO -> {
                data?.let {
                    // Unparseable data ends the call with no reply; otherwise the cached user info
                    // is serialised by Gson and passed as the single argument, as in func({...}).
                    val func = runCatching { JSONObject(data).optString("func") }.getOrNull() ?: return
                    YLog.v("====executeJs=", "$func(${Gson().toJson(CacheUtil.userInfo)})")
                    mListener.executeJs("$func(${Gson().toJson(CacheUtil.userInfo)})")
                }
            }
            OPEN_PARTY -> {
                // Null data is parsed as an empty string, which JSONObject rejects, so the
                // runCatching result is null and the method returns.
                val temObj = runCatching { JSONObject(data ?: "") }.getOrNull() ?: return
                val action = temObj.optString("action")
                val roomId = temObj.optString("roomId")
                try {
                    // An empty roomId skips room entry, and a non-numeric one makes toInt throw
                    // NumberFormatException, which is caught below. The current room activity is
                    // finished before entering the new room, and an action of "recharge" passes 1
                    // as the second enterRoom argument, otherwise 0.
                    if (roomId.isNotEmpty()) {
                        val roomService = ARouter.getInstance().navigation(IRoomService::class.java)
                        roomService.finishRoomActivity()
                        roomService.enterRoom(roomId.toInt(), if ("recharge" == action) 1 else 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            OPEN_SHARE -> {
                val temObj = runCatching { JSONObject(data ?: "") }.getOrNull() ?: return
                val config = YShareConfig.get()
                config.shareTitle = temObj.optString("title")
                config.shareDes = temObj.optString("content")
                config.shareUrl = temObj.optString("url")
                // Falls back to the cached user's avatar when imgUrl is absent or empty; if that
                // is also null, an empty Uri is set.
                val imgUrl = if (temObj.optString("imgUrl").isEmpty()) {
                    CacheUtil.userInfo?.avatar
                } else {
                    temObj.optString("imgUrl")
                }
                config.imageUrl = Uri.parse(imgUrl ?: "")
                mListener.showShareDialog(config)
            }
            OPEN_BACKPACK->{
                RouterPath.routerNavigation("/user/activity/MyBackpackActivity")
            }
            OPEN_RECHARGE -> {
                data?.let {
                    // This parse is not inside runCatching, so malformed text raises JSONException
                    // to the caller. Null or empty data leaves any earlier stored name in place
                    // and still opens the recharge center.
                    if (data.isNotEmpty()) {
                        val func = JSONObject(data).optString("func")
                        funcMap[OPEN_RECHARGE] = func
                    }
                }
                RouterPath.routerNavigation("/user/activity/rechargeCenter")
            }
            GET_DEVICE_INFO -> {
                data?.let {
                    val func = runCatching { JSONObject(data).optString("func") }.getOrNull() ?: return
                    val json = JSONObject().put("unid", CacheUtil.unid)
                    YLog.v("====getDeviceInfo=", "$func($json)")
                    // Builds a fresh JSONObject holding only unid and calls func with it.
                    mListener.executeJs("$func(${JSONObject().put("unid", CacheUtil.unid)})")
                }
            }
        }
    }

    override fun wvShowClickEvent(type: String, vararg data: String) {
    }

    override fun callbackPayResult(code: Int) {
        addHomeLog("callbackPayResult : " + funcMap[OPEN_RECHARGE] + "(" + code + ")")
        val func = funcMap[OPEN_RECHARGE]
        // Nothing is sent when no recharge callback is stored or the stored one is empty.
        // Otherwise the code becomes the argument, so code 0 gives func(0). The name stays stored,
        // so later results reuse it.
        if (func.isNullOrEmpty()) return
        mListener.executeJs(func + "(" + code + ")")
    }

}
