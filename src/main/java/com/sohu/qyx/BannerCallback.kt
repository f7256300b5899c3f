/*
 * Handles the splash banner request result. A failure or a non-200 status sends the activity to
 * the main screen. An empty list clears the cached banner and navigates. Otherwise the first entry
 * is cached and, if showImmediately is set, displayed.
 */
package com.sohu.qyx

import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

internal class BannerCallback(
    private val showImmediately: Boolean,
    private val activity: SplashActivity
) :
    ResponseCallback<OpenBannerEntity>() {

    override fun onErrorOrFail() {
        addHomeLog("getBanner onErrorOrFail ")
        activity.navigateToMain()
    }

    override fun onResponse(resultBean: ResultBean<OpenBannerEntity>) {
        addHomeLog("getBanner -> ${resultBean.message}")
        if (resultBean.status == 200) {
            if (resultBean.data.isEmpty()) {
                CacheUtil.openBannerEntity = null
                activity.navigateToMain()
            } else {
                // When false, the activity is already showing the cached banner, so this response
                // only refreshes the cache.
                if (showImmediately) {
                    activity.showBanner(resultBean.data[0].pic, resultBean.data[0].url)
                }
                // Caching lets the next launch show this banner without waiting for the network.
                CacheUtil.openBannerEntity = resultBean.data[0]
            }
        } else {
            activity.navigateToMain()
        }
    }

    /**
     * Only logs; it neither navigates nor shows anything.
     */
    override fun onError(status: Int, errMsg: String) {
        addHomeLog("getBanner onError status:$status==errMsg:$errMsg")
    }
}
