/*
 * Copies the "user" Parcelable extra from the launching intent into PersonalDetailActivity.user.
 * inject casts its argument to that activity, so any other object throws ClassCastException.
 */
package com.sohu.qyx.message.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.socket.entity.User

class `PersonalDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as PersonalDetailActivity
        // The field becomes null when the intent has no "user" extra.
        target.user = target.intent.getParcelableExtra<User>("user")
    }
}
