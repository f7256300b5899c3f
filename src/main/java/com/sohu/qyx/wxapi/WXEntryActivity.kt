/*
 * Handles WeChat SDK responses delivered to this activity. A successful send-auth response has its
 * authorization code exchanged for an access token over HTTP, and the token is posted to the
 * shared event view model. Other response types and failed authorizations close the activity at
 * once. The request's error and success callbacks also close it.
 */
package com.sohu.qyx.wxapi

import com.sohu.qyx.common.base.getEventViewModel
import com.sohu.qyx.common.data.WxAccessTokenEntity
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.util.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ysbing.yshare_wechat.YWXEntryActivity
import java.util.TreeMap
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import config.AppConfig

/**
 * 处理微信授权回调，用授权码换取 access token
 */
class WXEntryActivity : YWXEntryActivity(), IWXAPIEventHandler {

    companion object {
        /**
         * Endpoint that receives appid, code and grant_type for the token exchange.
         */
        const val wxTokenUrl = "https://sso.login.example/common/getWxt.android"
    }

    override fun onResp(resp: BaseResp?) {
        // The base YWXEntryActivity handling runs before this activity may finish.
        super.onResp(resp)
        if (resp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // Error code 0 means the user granted authorization. Cancelled or denied results just
            // close the activity.
            if (resp.errCode == 0) {
                // TreeMap keeps the request parameters ordered by key.
                val params = TreeMap<String, String>()
                params["appid"] = AppConfig.getWXAppId()
                // The cast relies on the type check above, since send-auth responses arrive as
                // SendAuth.Resp.
                params["code"] = (resp as SendAuth.Resp).code
                params["grant_type"] = "authorization_code"
                HttpRequest.request(wxTokenUrl, params).execute(object :
                    ResponseCallback<WxAccessTokenEntity>() {
                    override fun onResponse(result: ResultBean<WxAccessTokenEntity>) {
                        // This only logs the code. Finishing the activity is left to onErrorOrFail
                        // and onSuccess.
                        addLoginLog("get wxChat onResponse code: ${result.code}")
                    }

                    override fun onErrorOrFail() {
                        ToastUtils.showMessage("授权失败")
                        finish()
                    }

                    override fun onSuccess(result: WxAccessTokenEntity) {
                        // postValue lets the token entity reach observers from whichever thread
                        // this callback runs on.
                        getEventViewModel().wxAuthResult.postValue(result)
                        finish()
                    }
                })
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
}
