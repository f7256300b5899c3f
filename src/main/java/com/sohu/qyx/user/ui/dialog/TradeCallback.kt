/*
 * Handles the UserApi.trade response for SelectedPaymentDialog. It parses the JSON according to
 * payType, then hands an Alipay order string or a WeChat PayReq back to the dialog and dismisses
 * it. On an error it only shows a toast.
 */
package com.sohu.qyx.user.ui.dialog

import com.google.gson.Gson
import com.sohu.qyx.common.data.WechatPayEntity
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.user.data.AlipayEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class TradeCallback(private val payType: String, private val dialog: SelectedPaymentDialog) :
    ResponseCallback<String>() {
    override fun onSuccess(result: String) {
        YLog.v("==========onSuccess=trade=", result.toString())
        // A payType other than these two skips straight to dismiss.
        if (payType == "alipay") {
            val alipayResult = Gson().fromJson(result, AlipayEntity::class.java)
            dialog.startAlipayPay(alipayResult.result)
        } else if (payType == "weixin") {
            val wechatPayEntity = Gson().fromJson(result, WechatPayEntity::class.java)
            val entity = PayReq()
            entity.appId = wechatPayEntity.appid
            entity.partnerId = wechatPayEntity.partnerid
            entity.prepayId = wechatPayEntity.prepayid
            // Backticks are needed because package is a Kotlin keyword.
            entity.packageValue = wechatPayEntity.`package`
            entity.nonceStr = wechatPayEntity.noncestr
            entity.timeStamp = wechatPayEntity.timestamp
            entity.sign = wechatPayEntity.sign
            // Guards wxApi's lazy requireContext, which would throw once the dialog is detached.
            if (dialog.context != null) dialog.wxApi.sendReq(entity)
        }
        // Dismisses right after the hand-off; the Alipay thread relies on payActivity, captured
        // before the request.
        dialog.dismiss()
    }

    override fun onError(code: Int, errMsg: String) {
        // No dismiss here, so the dialog stays open and the user can try again.
        ToastUtils.showMessage(errMsg)
    }

    override fun onResponse(resultBean: ResultBean<String>) {
        // Only logs the raw data.
        addHomeLog("trade onResponse--> ${resultBean.data()}")
    }
}
