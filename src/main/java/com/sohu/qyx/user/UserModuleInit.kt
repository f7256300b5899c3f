/*
 * Module init hook that skips the early phase and, in the low phase, fills the passport SDK's
 * shared device info, then registers the app id, key and version name.
 */
package com.sohu.qyx.user

import android.os.Build
import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qyx.common.IModuleInit
import com.sohu.qyx.common.base.BaseApp
import version.AppVersion

class UserModuleInit: IModuleInit {
    override fun onInitAhead(app: BaseApp): Boolean =false

    /**
     * false.apply runs the setup block and still returns false.
     */
    override fun onInitLow(app: BaseApp): Boolean = false.apply {
        val passportSDKUtil = PassportSDKUtil.getInstance()
        PassportSDKUtil.PRIVATE_INFO.apply {
            version = Build.VERSION.RELEASE
            model = Build.MODEL
            // userAgent keeps its previous value when the http.agent property is absent.
            System.getProperty("http.agent")?.let{
                userAgent = it
            }
        }
        passportSDKUtil.registerAppIdAndKey(app, "YOUR_APP_ID","YOUR_16_CHAR_KEY", AppVersion.getVersionName())
    }

}
