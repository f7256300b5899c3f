/*
 * Implements the room service registered under the /room/service route. It keeps the context
 * passed to init and uses it to launch RoomActivity, letting the user in only once the cached
 * privacy consent is given. Without consent it shows a privacy dialog on the current foreground
 * activity, and the room starts only from that dialog's callback. The other methods pass through
 * to activity management, gift detail fetching and the floating live view singleton.
 */
package com.sohu.qyx.room.services

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.dialog.PrivacyTipsDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.ui.view.FloatLiveView
import com.sohu.qyx.room.utils.GiftControlUtils

/**
 * 房间服务实现类
 */
@Route(path = "/room/service", name = "房间服务")
class IRoomServiceImpl : IRoomService {

    /**
     * Set only by init, so init must run before enterRoom or reading this lateinit field throws.
     */
    lateinit var mContext: Context

    override fun init(context: Context) {
        mContext = context
    }

    override fun enterRoom(roomId: Int, mode: Int) {
        // A null consent counts as not agreed, since only an explicit true passes.
        if (CacheUtil.agreePrivacy == true) {
            RoomActivity.startAction(mContext, roomId, mode)
        } else {
            // If there is no top activity or it is not a FragmentActivity, nothing is shown and
            // the room is not entered.
            val currentActivity = ActivityManger.getCurrentActivity() as? FragmentActivity
            currentActivity?.let {
                PrivacyTipsDialog.newInstance("您需要同意以下协议才可进入派对哦！") {
                    // After agreeing in the dialog, the room is started with the requested mode.
                    RoomActivity.startAction(mContext, roomId, mode)
                }.show(it.supportFragmentManager, "PrivacyTipsDialog")
            }
        }

    }

    override fun finishRoomActivity() {
        ActivityManger.finishActivity(RoomActivity::class.java)

    }

    override fun preload(giftId: Int) {
        GiftControlUtils.fetchGiftDetail(giftId)
    }

    override fun removeWindow() {
        FloatLiveView.getInstance().remove()
    }

}
