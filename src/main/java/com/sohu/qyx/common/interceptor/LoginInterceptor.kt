package com.sohu.qyx.common.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath

/**
 * 登录拦截: the main screen needs a login. The login screen's skip button and the privacy
 * "disagree" button reach it through the green channel, which does not pass here.
 */
@Interceptor(priority = 1, name = "登录拦截")
class LoginInterceptor : IInterceptor {

    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.path == RouterPath.Main.ACTIVITY_MAIN && !CacheUtil.isLoginNoNavigation()) {
            callback.onInterrupt(IllegalStateException("${postcard.path} needs login"))
            ARouter.getInstance().navigation(ILoginService::class.java).login()
        } else {
            callback.onContinue(postcard)
        }
    }
}
