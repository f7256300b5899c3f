/*
 * Wraps chat, system-message, blacklist and follow/fan HTTP endpoints as one singleton, one method
 * per endpoint. Each method that takes arguments copies them as strings into a fresh TreeMap. It
 * passes that map with its URL constant to HttpRequest.request and subscribes the caller's
 * ResponseCallback, so the result goes straight to the listener and nothing is cached here. The
 * three methods without arguments call requestAction or requestList with only the URL. No state is
 * shared between calls, so they can be made in any order.
 */
package app.chat

import com.google.gson.JsonObject
import com.sohu.qyx.common.socket.entity.ChatConfig
import com.sohu.qyx.common.socket.entity.HistoryChat
import com.sohu.qyx.common.socket.entity.PrivateChat
import com.sohu.qyx.common.socket.entity.SYSMsg
import com.sohu.qyx.common.socket.entity.TUserInfo
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.message.data.BlockDataEntity
import com.sohu.qyx.message.data.FansDataEntity
import com.sohu.qyx.message.data.FocusDataEntity
import com.sohu.qyx.message.data.FocusPartyingData

import java.util.TreeMap

import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback

/**
 * A Kotlin object, so every caller shares this one instance and its constants; it inherits from
 * BaseNetUtil.
 */
object ChatApi : BaseNetUtil() {
    /**
     * Prefix for the socket-service endpoints below; the four focus endpoints use their own full
     * literal instead, while LIST_BLACKLIST_URL still builds on this prefix.
     */
    const val SOCKET_BASE_URL = "https://chat.example/socket"

    const val CHATS_URL = "$SOCKET_BASE_URL/private/v1/chats.android"
    const val CHAT_HISTORY_URL = "$SOCKET_BASE_URL/private/v1/chatHistory.android"
    const val SYS_MSGS_URL = "$SOCKET_BASE_URL/systemMsg/v1/getMsgs.android"
    const val READ_MSGS_URL = "$SOCKET_BASE_URL/systemMsg/v1/readMsgs.android"
    const val DEL_CHAT_URL = "$SOCKET_BASE_URL/private/v1/delChat.android"
    const val TOP_CHAT_URL = "$SOCKET_BASE_URL/private/v1/topChat.android"
    const val CHAT_CONFIG_URL = "$SOCKET_BASE_URL/private/v1/config.android"
    const val BLACKLIST_URL = "$SOCKET_BASE_URL/private/v1/blacklist.android"
    const val IF_BLACKLIST_URL = "$SOCKET_BASE_URL/private/v1/ifBlacklist.android"
    const val STRANGER_LIMIT_ALL_URL = "$SOCKET_BASE_URL/private/v1/strangerLimitAll.android"
    const val STRANGER_LIMIT_TEN_URL = "$SOCKET_BASE_URL/private/v1/strangerLimitTen.android"
    const val USER_INFO_URL = "$SOCKET_BASE_URL/chat/v1/userInfo.android"

    const val MY_FOCUS_LIST_URL = "https://chat.example/focus/v1/myFocusList.android"
    const val MY_FANS_LIST_URL = "https://chat.example/focus/v1/myFansList.android"
    const val LIST_BLACKLIST_URL = "$SOCKET_BASE_URL/private/v1/listBlacklist.android"
    const val CLEAR_NEW_FANS_URL = "https://chat.example/focus/v1/clearNewFansNum.android"
    const val MY_FOCUS_LIST_IN_ROOM_URL = "https://chat.example/focus/v1/myFocusListInRoom.android"

    fun updateBlacklist(blackUid: String, op: Int, listener: ResponseCallback<String>) {
        // TreeMap keeps keys in natural string order, so the parameters always leave in the same
        // sorted order whatever order they are put in.
        val params = TreeMap<String, String>()
        params["blackUid"] = blackUid
        // Integers are sent as their decimal text, so op = 1 goes out as "1".
        params["op"] = op.toString()
        HttpRequest.request(BLACKLIST_URL, params).subscribe(listener)
    }

    fun loadChatConfig(limit: Int, listener: ResponseCallback<ChatConfig>) {
        val params = TreeMap<String, String>()
        params["limit"] = limit.toString()
        HttpRequest.request(CHAT_CONFIG_URL, params).subscribe(listener)
    }

    fun deleteChat(toUid: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["toUid"] = toUid
        HttpRequest.request(DEL_CHAT_URL, params).subscribe(listener)
    }

    /**
     * page and pageSize are passed through unchecked; zero or negative values go to the server as
     * they are.
     */
    fun loadChatHistory(toUid: String, page: Int, pageSize: Int, listener: ResponseCallback<HistoryChat>) {
        val params = TreeMap<String, String>()
        params["toUid"] = toUid
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        // Logs the sorted map before sending, e.g. toUid "42", page 1, pageSize 20 prints {page=1,
        // pageSize=20, toUid=42}.
        YLog.v("======getHistoryChat=", params.toString())
        HttpRequest.request(CHAT_HISTORY_URL, params).subscribe(listener)
    }

    fun loadSystemMsgs(page: Int, pageSize: Int, listener: ResponseCallback<SYSMsg>) {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        HttpRequest.request(SYS_MSGS_URL, params).subscribe(listener)
    }

    fun loadPrivateChats(page: Int, pageSize: Int, listener: ResponseCallback<PrivateChat>) {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        HttpRequest.request(CHATS_URL, params).subscribe(listener)
    }

    /**
     * The blacklist check is answered as a ChatConfig, the same response type as loadChatConfig.
     */
    fun checkBlacklist(blackUid: String, listener: ResponseCallback<ChatConfig>) {
        val params = TreeMap<String, String>()
        params["blackUid"] = blackUid
        HttpRequest.request(IF_BLACKLIST_URL, params).subscribe(listener)
    }

    /**
     * The fans and focus lists name their page-size parameter "size", whereas the chat and
     * system-message lists use "pageSize".
     */
    fun loadFans(page: Int, size: Int, listener: ResponseCallback<FansDataEntity>) {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["size"] = size.toString()
        HttpRequest.request(MY_FANS_LIST_URL, params).subscribe(listener)
    }

    fun loadFocusList(page: Int, size: Int, listener: ResponseCallback<FocusDataEntity>) {
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["size"] = size.toString()
        // Fixed to "0" for this list; the in-room focus list is fetched from
        // MY_FOCUS_LIST_IN_ROOM_URL by loadFocusListInRoom instead, with no parameters.
        params["isInRoom"] = "0"
        HttpRequest.request(MY_FOCUS_LIST_URL, params).subscribe(listener)
    }

    /**
     * ids is one String sent unchanged, because toString on a String returns the same text, so any
     * joining of several ids must be done by the caller.
     */
    fun markMsgsRead(ids: String, op: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["ids"] = ids.toString()
        params["op"] = op.toString()
        HttpRequest.request(READ_MSGS_URL, params).subscribe(listener)
    }

    /**
     * Matches loadStrangerLimitTen except for the URL.
     */
    fun loadStrangerLimitAll(limit: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["limit"] = limit.toString()
        HttpRequest.request(STRANGER_LIMIT_ALL_URL, params).subscribe(listener)
    }

    fun loadStrangerLimitTen(limit: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["limit"] = limit.toString()
        HttpRequest.request(STRANGER_LIMIT_TEN_URL, params).subscribe(listener)
    }

    fun setChatTop(toUid: String, top: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["toUid"] = toUid
        params["top"] = top.toString()
        HttpRequest.request(TOP_CHAT_URL, params).subscribe(listener)
    }

    /**
     * Sends both uid and rid; the response is parsed as TUserInfo.
     */
    fun loadUserInfo(uid: String, rid: String, listener: ResponseCallback<TUserInfo>) {
        val params = TreeMap<String, String>()
        params["uid"] = uid
        params["rid"] = rid
        HttpRequest.request(USER_INFO_URL, params).subscribe(listener)
    }
    /**
     * Takes no parameters and receives the raw JsonObject rather than a typed entity.
     */
    fun clearNewFansNum(listener: ResponseCallback<JsonObject>) {
        HttpRequest.requestAction(CLEAR_NEW_FANS_URL).subscribe(listener)
    }
    fun loadBlacklist(listener: ResponseCallback<BlockDataEntity>) {
        HttpRequest.requestList(LIST_BLACKLIST_URL).subscribe(listener)
    }
    fun loadFocusListInRoom(listener: ResponseCallback<FocusPartyingData>) {
        HttpRequest.requestList(MY_FOCUS_LIST_IN_ROOM_URL).subscribe(listener)

    }
}
