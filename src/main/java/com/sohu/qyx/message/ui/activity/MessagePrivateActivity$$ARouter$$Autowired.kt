/*
 * Copies the "user" Parcelable extra of the launching intent into MessagePrivateActivity.user,
 * after looking up ARouter's SerializationService. The argument must be that activity, or the cast
 * throws ClassCastException. A missing extra leaves user null.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Parcelable
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.socket.entity.User

class `MessagePrivateActivity$$ARouter$$Autowired` : ISyringe  {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java);
    val substitute = `object` as MessagePrivateActivity
    val targetParcelable: Any? = substitute.intent.getParcelableExtra<Parcelable?>("user")
    substitute.user = targetParcelable as User?
  }
}
