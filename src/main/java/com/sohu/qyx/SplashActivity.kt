/*
 * Runs the launch screen after a device check. With no stored privacy choice it opens a dialog.
 * Otherwise it shows a cached banner while refreshing it, requests one when online, or goes
 * straight to the main screen. showBanner starts a three-second countdown held in bannerJob, which
 * skipping, tapping the banner or a new showBanner cancels. BannerCallback calls back into
 * showBanner and navigateToMain.
 */
package com.sohu.qyx

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.StartupRequestManager
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qfnative.PhoneUtil
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class SplashActivity : AppCompatActivity() {
    private var splashImage: ImageView? = null
    private var skipView: TextView? = null

    /**
     * Countdown coroutine from showBanner; cancelling it stops a later automatic navigation.
     */
    private var bannerJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fullScreen(true).init()
        /* 沉浸式启动页 */
        setContentView(R.layout.activity_splash)
        skipView = findViewById(R.id.skip_tv)
        splashImage = findViewById(R.id.splash_iv)
        //设备校验不通过则退出应用
        if (PhoneUtil.check(this) <= 0) {
            ActivityManger.finishAllActivity()
            exitProcess(0)
        }

        // A null choice falls through to the privacy dialog. False still runs the banner flow but
        // skips module initialisation.
        CacheUtil.agreePrivacy?.apply {
            if (this) {
                ModuleLifecycleConfig.initModuleLow(BaseApp.app)
            }
            // Shows the cached banner now and requests a fresh one with showImmediately false, so
            // the response only updates the cache.
            CacheUtil.openBannerEntity?.apply {
                requestBanner(false)
                showBanner(this.pic, this.url)
                return
            }
            if (NetworkUtil.isOnline(this@SplashActivity)) requestBanner(true) else navigateToMain()
            return
        }
        PrivacyPolicyDialog().show(supportFragmentManager, "privacyPolicyDialog")
    }

    /**
     * 跳过倒计时
     */
    fun onSkipClick(view: View) {
        bannerJob?.cancel()
        navigateToMain()
    }

    /**
     * 点击广告跳转
     */
    fun onBannerClick(netUrl: String, view: View) {
        // Stops the countdown so it cannot leave the screen while the web dialog is open.
        bannerJob?.cancel()
        QFWebViewDialog.startWebAction(this, netUrl, QFWebViewConfig().apply {
            showTitleBar = false
            refresh = false
            requestCode = 119
        })
    }

    fun navigateToMain() {
        RouterPath.routerNavigation("/main/activity/main", null, null, false)
        // Removes the splash screen from the back stack.
        finish()
    }

    fun requestBanner(openImmediately: Boolean) {
        StartupRequestManager.getBanner(2, BannerCallback(openImmediately, this))
    }

    fun showBanner(picUrl: String, netUrl: String) {
        skipView?.visibility = View.VISIBLE
        skipView?.setOnClickListener { onSkipClick(it) }
        splashImage?.setOnClickListener { onBannerClick(netUrl, it) }
        // An empty picUrl keeps the image already in the layout.
        if (picUrl.length > 0) {
            splashImage?.load(picUrl, R.mipmap.main_splash2)
        }
        var countTime = 3
        // Prevents two countdowns from both navigating.
        bannerJob?.cancel()
        //每秒倒计时一次，结束后进入首页
        bannerJob = taskLaunch {
            // Runs countTime times, three here. Each second the label shows 2, 1 and then 0, and
            // the third tick navigates.
            repeat((0 until countTime).count()) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    skipView?.text = "跳过(${--countTime})"
                    if (countTime <= 0) navigateToMain()
                }
            }
        }
    }
}
