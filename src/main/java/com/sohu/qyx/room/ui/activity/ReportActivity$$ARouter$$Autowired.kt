/*
 * Fills a ReportActivity's routed fields from its launch intent. inject casts the target, then
 * copies the string extras roomId, targetUid, reason and catId and the int extra cat into the
 * matching fields. Each field keeps its current value when the intent has no extras bundle or the
 * key is missing.
 */
package com.sohu.qyx.room.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any object other than a
        // ReportActivity.
        val substitute = target as ReportActivity
        substitute.roomId =
            substitute.intent.extras?.getString("roomId", substitute.roomId) ?: substitute.roomId
        substitute.targetUid =
            substitute.intent.extras?.getString("targetUid", substitute.targetUid)
                ?: substitute.targetUid
        substitute.reason =
            substitute.intent.extras?.getString("reason", substitute.reason) ?: substitute.reason
        // getIntExtra reads the intent directly with the field as its default, so no null check on
        // extras is needed here.
        substitute.cat = substitute.intent.getIntExtra("cat", substitute.cat)
        substitute.catId =
            substitute.intent.extras?.getString("catId", substitute.catId) ?: substitute.catId

    }
}
