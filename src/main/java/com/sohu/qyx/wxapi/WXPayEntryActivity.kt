/*
 * Forwards the WeChat payment result code to the shared event view model, then closes the activity
 * for every response type.
 */
package com.sohu.qyx.wxapi

import com.sohu.qyx.common.base.getEventViewModel
import com.sohu.qyx.common.ext.util.addLoginLog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ysbing.yshare_wechat.YWXEntryActivity

class WXPayEntryActivity : YWXEntryActivity(), IWXAPIEventHandler {
    override fun onResp(pBaseResp: BaseResp) {
        super.onResp(pBaseResp)
        if (pBaseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The raw SDK error code is passed on, where 0 means success. It is set with value,
            // which LiveData allows only on the main thread.
            getEventViewModel().wxPayResult.value = pBaseResp.errCode
            addLoginLog("user trade weixin callback $pBaseResp")
            finish()
        }else{
            finish()
        }
    }
}
