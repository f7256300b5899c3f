/*
 * Subscribes to five push operations on one socket URL and turns each incoming message into a
 * value on fields of the shared WsEventModel. Chat and enter messages arrive as typed bodies. The
 * user, room and broadcast messages arrive as raw JSON and are routed by their "chan" field, then
 * decoded with Gson into the matching body class. The same URL must be passed later to
 * unregisterListener so that the same operations are released.
 */
package com.sohu.qyx.chat.last.ws

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.CacheUtil
import net.valroza.SocketCallback
import logging.Logger
import java.lang.reflect.Type

class WsEventHandler(url: String, private val mModel: WsEventModel) : IWsEventHandler {

  /**
   * Operation names used both to register and to unregister; the two request ids are set only on
   * the chat and room listeners.
   */
  companion object {
    const val OP_DC = "user"
    const val OP_ROOM = "room"
    const val OP_ENTER = "enter"
    const val OP_CHAT = "chat"
    const val OP_BROADCAST = "broadcast"

    const val TAG_CHAT_COM = 100011
    const val TAG_ROOM_GIFT = 100010
  }

  /**
   * Replaced by setWsUrlAndRegister before listeners are registered on the new URL.
   */
  private var url: String = url

  override fun registerListener(url: String) {
    Logger.log("ws-socket", "register ws event listener url=$url")
    //进入房间
    QFSocketRequest.createPushListener(url, OP_ENTER).setSilent(false).submit(object : SocketCallback<EnterBody>() {
      override fun onProcess(result: EnterBody) {
        super.onProcess(result)
        mModel.enterEvent.value = result
      }
    })
    //聊天
    QFSocketRequest.createPushListener(url, OP_CHAT)
        .setSilent(false)
        .setRequestId(TAG_CHAT_COM)
        .submit(object : SocketCallback<ChatBody>() {
          override fun onProcess(result: ChatBody) {
            super.onProcess(result)
            //过滤掉自己发的消息
            if (!TextUtils.equals(result.uid, CacheUtil.userInfo?.uid)) {
              mModel.chatEvent.postValue(result)
            }
          }
        })
    //普通用户监听事件
    QFSocketRequest.createPushListener(url, OP_DC).setSilent(false).submit(object : SocketCallback<JsonObject>() {
      override fun onProcess(result: JsonObject) {
        super.onProcess(result)
        addRoomLog("ws-> $result")

        // A message without a "chan" key yields null and is ignored.
        val chan = result.get("chan")?.asString
        if (chan != null) {
          val mapper = Gson()
          // Channels not listed here fall through with no effect; "pay-send-gift", "room-seat" and
          // "pay-love-score" are also handled by the room listener.
          when (chan) {
            "pay-send-gift" -> {
              //送礼物
              mModel.giftMessage.value = mapper.fromJson(result, GiftMessage::class.java)
            }
            "room-seat" -> {
              mModel.seatEvent.value = mapper.fromJson(result, RoomSeatBody::class.java)
            }
            "room-restriction" -> {
              mModel.restriction.value = mapper.fromJson(result, Restriction::class.java)
            }
            "room-admin" -> {
              mModel.countEvent.value = result.get("type").asInt
            }
            "bc" -> {
              //广播
              mModel.broadcast.value = mapper.fromJson(result, BroadcastBody::class.java)
            }
            "pay-love-score" -> {
              // The love score arrives as a nested object and is converted into a map only when
              // the key is present.
              val loveScore = result.get("loveScore")
              if (loveScore != null) {
                mModel.counts.value = mapper.fromJson<Map<String, Long>>(loveScore, Map::class.java as Type)
              }
            }
          }
        }
      }
    })
    //房间监听事件
    QFSocketRequest.createPushListener(url, OP_ROOM).setSilent(false).setRequestId(TAG_ROOM_GIFT).submit(object : SocketCallback<JsonObject>() {
      override fun onProcess(result: JsonObject) {
        super.onProcess(result)
        addRoomLog("ws-> $result")

        val chan = result.get("chan")?.asString
        if (chan != null) {
          // A new Gson instance is created for every message that carries a channel.
          val mapper = Gson()
          when (chan) {
            "pay-send-gift" -> {
              //送礼物
              mModel.giftMessage.value = mapper.fromJson(result, GiftMessage::class.java)
            }
            "hot-update" -> {
              // The "index" number from a "hot-update" message becomes the new tick value.
              mModel.tick.value = result.get("index").asLong
            }
            "room-seat" -> {
              mModel.seatEvent.value = mapper.fromJson(result, RoomSeatBody::class.java)
            }
            "room-forbid" -> {
              mModel.forbidMsg.value = mapper.fromJson(result, RoomForbidMsgData::class.java)
            }
            "room-title" -> {
              mModel.sponsor.value = mapper.fromJson(result, SponsorBean::class.java)
            }
            "room-seat-type" -> {
              // The seat type integer is stored in onlineCount, and the room background string
              // below is stored in notice.
              mModel.onlineCount.value = result.get("seatType").asInt
            }
            "room-bg" -> {
              mModel.notice.value = result.get("background").asString
            }
            "pay-love-score" -> {
              val loveScore = result.get("loveScore")
              if (loveScore != null) {
                mModel.counts.value = mapper.fromJson<Map<String, Long>>(loveScore, Map::class.java as Type)
              }
            }
          }
        }
      }
    })
    //广播
    QFSocketRequest.createPushListener(url, OP_BROADCAST).setSilent(false).submit(object : SocketCallback<JsonObject>() {
      override fun onProcess(result: JsonObject) {
        super.onProcess(result)
        addRoomLog("ws-> $result")

        // There is no null guard here, but a null channel matches no branch, so the message is
        // still ignored.
        val chan = result.get("chan")?.asString
        val mapper = Gson()
        when (chan) {
          "bc" -> {
            //广播
            mModel.broadcast.value = mapper.fromJson(result, BroadcastBody::class.java)
          }
        }
      }
    })
  }

  /**
   * Changing the URL does not unregister listeners on the previous URL; callers must do that with
   * the old URL.
   */
  override fun setWsUrlAndRegister(url: String) {
    this.url = url
    registerListener(url)
  }

  override fun unregisterListener(url: String) {
    // The chat and room operations are passed with the same request ids they were registered with,
    // while the other three use only the URL and operation name.
    QFSocketRequest.listenWith(url, OP_ENTER)
    QFSocketRequest.listenWith(url, OP_DC)
    QFSocketRequest.listenWith(url, OP_BROADCAST)
    QFSocketRequest.sendRaw(url, OP_CHAT, TAG_CHAT_COM)
    QFSocketRequest.sendRaw(url, OP_ROOM, TAG_ROOM_GIFT)
  }

}
