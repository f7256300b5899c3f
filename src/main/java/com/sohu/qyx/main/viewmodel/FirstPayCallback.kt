/*
 * Handles the reply to the first-charge lookup: it logs the raw body, stores the payload in
 * CacheUtil.firstChargeEntity when the status is 200, and otherwise shows the server message as a
 * toast.
 */
package com.sohu.qyx.main.viewmodel

import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class FirstPayCallback : ResponseCallback<FirstChargeEntity>() {
    override fun onResponse(resultBean: ResultBean<FirstChargeEntity>) {
        addHomeLog("isFirstPay -> ${resultBean.body()}")
        if (resultBean.code() == 200) {
            CacheUtil.firstChargeEntity = resultBean.data()
        } else {
            ToastUtils.showMessage(resultBean.message())
        }
    }

}
