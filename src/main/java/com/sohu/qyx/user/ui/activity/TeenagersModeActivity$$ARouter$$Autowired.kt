/*
 * Sets TeenagersModeActivity's showClose from its launching intent, in the form ARouter's
 * Autowired injection expects.
 */
package com.sohu.qyx.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `TeenagersModeActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as TeenagersModeActivity
		// When the extra is absent, the field keeps its own initial value, which is true.
		substitute.showClose = substitute.intent.getBooleanExtra("showClose", substitute.showClose)
	}
}
