/*
 * Startup hook that preloads prop config and fires two requests whose callbacks cache the results
 * in CacheUtil. onInitAhead does nothing. onInitLow calls PropPreloadUtil.loadConfig, then
 * requestConfig and requestFirstCharge. Their responses arrive later through ConfigCallback and
 * FirstChargeCallback. ConfigCallback stores the skin switch, customer service contact and private
 * socket address, then publishes the skin switch on eventViewModel. FirstChargeCallback stores the
 * first-charge entity, or shows the server message when the request fails.
 */
package com.sohu.qyx.main

import com.sohu.qyx.common.IModuleInit
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.ConfigEntity
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import api.StartupRequestManager

class MainModuleInit : IModuleInit {
    override fun onInitAhead(application: BaseApp): Boolean {
        return false
    }

    override fun onInitLow(application: BaseApp): Boolean {
        PropPreloadUtil.loadConfig()
        requestConfig()
        requestFirstCharge()
        return false
    }

    fun requestConfig() {
        StartupRequestManager.getConfig(ConfigCallback())
    }

    fun requestFirstCharge() {
        StartupRequestManager.isFirstPay(FirstChargeCallback())
    }

    class ConfigCallback : ResponseCallback<ConfigEntity>() {
        override fun onResponse(resultBean: ResultBean<ConfigEntity>) {
            addHomeLog("getConfig -> ${resultBean.url}")
            // Any code other than 200 is dropped without a message, so earlier CacheUtil values
            // stay in place.
            if (resultBean.code == 200) {
                try {
                    CacheUtil.apply {
                        skinSwitch = resultBean.data.skinSwitch
                        customerServiceQQ = resultBean.data.customerService
                        wsPrivateUrl = "ws:${resultBean.data.addressConfig.privateUrl}"
                    }
                    // This runs after the cache writes, so an exception in them skips this update.
                    eventViewModel.skinSwitchEntity.value = resultBean.data.skinSwitch
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    class FirstChargeCallback : ResponseCallback<FirstChargeEntity>() {
        override fun onResponse(resultBean: ResultBean<FirstChargeEntity>) {
            addHomeLog("isFirstPay -> ${resultBean.url}")
            if (resultBean.code == 200) {
                CacheUtil.firstChargeEntity = resultBean.data
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }
}
