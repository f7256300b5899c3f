/*
 * Runs login and logout for the user module and is registered with ARouter as "/user/service".
 * init must be called first, because login starts LoginActivity with the stored context and
 * reading the lateinit field before it is set throws. login opens LoginActivity directly only when
 * privacy consent is recorded. Otherwise it asks for consent in a dialog on the current
 * FragmentActivity. logout calls the server and, on code 200, clears the cache and shared login
 * state, closes all activities and calls login again.
 */
package com.sohu.qyx.user.services

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.account.UserApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.dialog.PrivacyTipsDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.LoginActivity
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/service", name = "登录服务")
class ILoginServiceImpl : ILoginService {
    lateinit var appContext: Context

    override fun login() {
        // Comparing with true treats a null consent value as not agreed.
        if (CacheUtil.agreePrivacy == true) {
            LoginActivity.start(appContext)
            // After the login screen starts, removeWindow is called on the IRoomService that
            // ARouter finds.
            ARouter.getInstance().navigation(IRoomService::class.java).removeWindow()
        } else {
            // If there is no current activity, or it is not a FragmentActivity, nothing is shown
            // and login silently does not happen.
            ActivityManger.getCurrentActivity()?.let {
                if (it is FragmentActivity) {
                    // Login is only offered after the user has accepted the privacy terms
                    PrivacyTipsDialog.newInstance("您需要使用登录功能，请阅读并同意以下协议内容后使用") {
                        // The dialog callback repeats the agreed branch.
                        LoginActivity.start(appContext)
                        ARouter.getInstance().navigation(IRoomService::class.java).removeWindow()
                    }.show(it.supportFragmentManager, "PrivacyTipsDialog")
                }
            }
        }
    }

    override fun init(context: Context) {
        this.appContext = context
    }

    override fun logout() {
        UserApi.logout(object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                // Only code 200 counts as success; any other code just shows the server's message.
                if (resultBean.code == 200) {
                    CacheUtil.clearAll()
                    appViewModel.userInfo.value = null
                    appViewModel.loginStateChange.value = false
                    // State is cleared and activities are finished before login() runs, so the
                    // login screen opens on an emptied stack.
                    ActivityManger.finishAllActivity()
                    login()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                // This is logged for both outcomes.
                addLoginLog("logout onResponse--> ${resultBean.data}")
            }
        })
    }
}
