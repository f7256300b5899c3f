/*
 * Acts as a shared websocket event hub: each LiveData carries one kind of room event, and incoming
 * gift messages fan out into big and small gift streams. Both gift streams look up the gift in the
 * local database and request a preload through IRoomService when the needed file is missing.
 */
package com.sohu.qyx.chat.last.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.chat.last.ws.BroadcastBody
import com.sohu.qyx.chat.last.ws.ChatBody
import com.sohu.qyx.chat.last.ws.EnterBody
import com.sohu.qyx.chat.last.ws.GiftMessage
import com.sohu.qyx.chat.last.ws.Restriction
import com.sohu.qyx.chat.last.ws.RoomForbidMsgData
import com.sohu.qyx.chat.last.ws.RoomSeatBody
import com.sohu.qyx.chat.last.ws.SponsorBean
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.services.IRoomService

import router.ARouterHelper

class WsEventModel : ViewModel() {
    val tick = MutableLiveData<Long>()
    val enterEvent = UnPeekLiveData<EnterBody>()
    val chatEvent = UnPeekLiveData<ChatBody>()
    val countEvent = UnPeekLiveData<Int>()
    val seatEvent = UnPeekLiveData<RoomSeatBody>()

    //人数
    val onlineCount = MutableLiveData<Int>()

    //赞助
    val sponsor = MutableLiveData<SponsorBean>()

    //房间通告
    val notice = MutableLiveData<String>()

    //礼物动画
    val giftMessage = MutableLiveData<GiftMessage>()

    //大礼物
    val bigGift = giftMessage.map {
        // Runs only while bigGift is observed, and a gift counts as big when its stored
        // localAnimatePath is non-empty.
        markBigGift(it)
    }

    //小礼物
    val smallGift = giftMessage.map {
        // Emits null for gifts whose webp file is not downloaded yet, so observers must accept
        // null.
        filterSmallGift(it)
    }

    fun markBigGift(giftMessage: GiftMessage): GiftMessage {
        val giftEntity = DbManager.db.giftEntityDao().queryFindGiftEntity(giftMessage.giftId)
        // Example: no stored entity, or an empty path, gives isBigGift false and triggers a
        // preload.
        giftMessage.isBigGift = !TextUtils.isEmpty(giftEntity?.localAnimatePath)
        if (!giftMessage.isBigGift) {
            ARouterHelper.getInstance().navigation(IRoomService::class.java).preload(giftMessage.giftId)
        }
        return giftMessage
    }

    fun filterSmallGift(giftMessage: GiftMessage): GiftMessage? {
        val giftEntity = DbManager.db.giftEntityDao().queryFindGiftEntity(giftMessage.giftId)
        if (giftEntity != null && giftEntity.localWebpPath.isNotEmpty()) {
            // The same GiftMessage object also flows through bigGift, so this write and the
            // isBigGift flag both land on it.
            giftMessage.localWebpPath = giftEntity.localWebpPath
        } else {
            //本地没有下载好，重新下载
            ARouterHelper.getInstance().navigation(IRoomService::class.java).preload(giftMessage.giftId)
            return null
        }
        return giftMessage
    }


    //禮物計數
    val counts = MutableLiveData<Map<String, Long>>()

    //禁言
    val restriction = MutableLiveData<Restriction>()

    //禁言
    val forbidMsg = MutableLiveData<RoomForbidMsgData>()

    //广播
    val broadcast = MutableLiveData<BroadcastBody>()
}
