/*
 * Builds the home page's network calls: each function pairs one fixed endpoint with GET or POST
 * and passes the caller's ResponseCallback to HttpRequest.enqueue, so none of them returns a value
 * and every result reaches the caller only through that callback. The paged list calls share
 * pageParams, which gives a fresh sorted map of page and pageSize as text; a call may add its own
 * keys on top. POST calls with no fields of their own still pass an empty TreeMap. Every endpoint
 * is a compile-time constant built from BaseNetUtil's hosts.
 */
package request

import com.sohu.qyx.common.data.ConfigEntity
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.main.data.IndexActivityEntity
import com.sohu.qyx.main.data.IndexExpandEntity
import com.sohu.qyx.main.data.IndexPartyEntity
import com.sohu.qyx.main.data.MyRoomStatus
import com.sohu.qyx.main.data.SignInEntity
import com.sohu.qyx.main.data.SignInRep
import java.util.TreeMap

/**
 * The home page's requests. URL_JUVENILE_INFO is the endpoint of UserApi.juvenileInfoUrl.
 */
object RequestManager {
    /**
     * Re-declared as const so the URL templates below stay compile-time constants; const val
     * accepts only a value that is itself a constant.
     */
    const val HOST = BaseNetUtil.HOST
    const val URL_CONFIG = BaseNetUtil.URL_CONFIG
    const val URL_GET_MY_ROOM = BaseNetUtil.URL_GET_MY_ROOM
    /**
     * Unlike the other endpoints, this one is built on the SSO host, not on HOST.
     */
    const val URL_JUVENILE_INFO = "${BaseNetUtil.SSO_HOST}/juvenileModel/v3/info.android"
    const val URL_IS_FIRST_PAY = "$HOST/pay/v1/isFirstPay"
    const val URL_CREATE_ROOM = "$HOST/room/setting/v1/createRoom.android"
    const val URL_INDEX_ACTIVITY = "$HOST/home/v1/activity.android"
    const val URL_PARTY_LIST = "$HOST/home/v1/partyList.android"
    const val URL_MY_COLLECT = "$HOST/home/v1/myCollect.android"
    const val URL_MY_COLLECT_IN_HOT = "$HOST/home/v1/myCollectInHot.android"
    const val URL_EXPAND_LIST = "$HOST/home/v1/expandList.android"
    const val URL_CHECK_IN_INIT = "$HOST/home/v1/checkInInit.android"
    const val URL_CHECK_IN = "$HOST/home/v1/checkIn.android"

    fun getConfig(listener: ResponseCallback<ConfigEntity>) {
        HttpRequest.get(URL_CONFIG).enqueue(listener)
    }

    fun isFirstPay(listener: ResponseCallback<FirstChargeEntity>) {
        HttpRequest.get(URL_IS_FIRST_PAY).enqueue(listener)
    }

    fun getMyRoom(listener: ResponseCallback<MyRoomStatus>) {
        HttpRequest.get(URL_GET_MY_ROOM).enqueue(listener)
    }

    fun getTeenagersModeInfo(listener: ResponseCallback<String>) {
        // An empty map still makes this a POST, just one with no fields of its own.
        HttpRequest.post(URL_JUVENILE_INFO, TreeMap()).enqueue(listener)
    }

    fun createRoom(title: String, cover: String, roomType: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String>()
        params["title"] = title
        params["cover"] = cover
        // Params are String to String, so the number goes as decimal text, e.g. roomType 2 is sent
        // as "2".
        params["roomType"] = roomType.toString()
        HttpRequest.post(URL_CREATE_ROOM, params).enqueue(listener)
    }

    fun getIndexData(listener: ResponseCallback<IndexActivityEntity>) {
        HttpRequest.get(URL_INDEX_ACTIVITY).enqueue(listener)
    }

    fun getPartyListData(tab: String, page: Int, pageSize: Int, listener: ResponseCallback<IndexPartyEntity>) {
        // The tab key is added after the paging keys, but the TreeMap sorts by key, so tab "hot",
        // page 1, pageSize 20 gives {page=1, pageSize=20, tab=hot}.
        HttpRequest.get(URL_PARTY_LIST, pageParams(page, pageSize).apply { put("tab", tab) }).enqueue(listener)
    }

    fun getIndexMyCollect(page: Int, pageSize: Int, listener: ResponseCallback<IndexPartyEntity>) {
        HttpRequest.get(URL_MY_COLLECT, pageParams(page, pageSize)).enqueue(listener)
    }

    fun getMyCollectInHot(listener: ResponseCallback<IndexPartyEntity>) {
        HttpRequest.get(URL_MY_COLLECT_IN_HOT).enqueue(listener)
    }

    fun getExpandListData(page: Int, pageSize: Int, listener: ResponseCallback<IndexExpandEntity>) {
        HttpRequest.get(URL_EXPAND_LIST, pageParams(page, pageSize)).enqueue(listener)
    }

    fun checkInInit(listener: ResponseCallback<SignInEntity>) {
        HttpRequest.get(URL_CHECK_IN_INIT).enqueue(listener)
    }

    fun checkIn(listener: ResponseCallback<SignInRep>) {
        // Check-in itself is a field-less POST, while checkInInit reads the state with a GET.
        HttpRequest.post(URL_CHECK_IN, TreeMap()).enqueue(listener)
    }

    /**
     * A new map on each call, so a key added by one caller, such as tab, never shows up in another
     * request.
     */
    private fun pageParams(page: Int, pageSize: Int) = TreeMap<String, String>().apply {
        put("page", page.toString())
        put("pageSize", pageSize.toString())
    }
}
