/*
 * Wraps the room's HTTP endpoints as one-call helpers. Each helper builds a TreeMap of string
 * parameters, picks an endpoint constant and hands the request to HttpRequest with the caller's
 * ResponseCallback, which receives the parsed result. Nothing is returned and the object holds no
 * mutable state. The only shared inputs are read from CacheUtil at call time: the cached room bean
 * for song and playlist calls, and the cached user for broadcasts and prop stock. Song and
 * playlist helpers pass their filled map to one UrlUtil helper before sending, gift helpers to
 * another, and admin toggles pick an add or a remove endpoint by a Boolean flag.
 */
package app.room

import com.google.gson.JsonObject
import com.sohu.qyx.chat.last.model.ChatHistory
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.common.data.PropStockNum
import com.sohu.qyx.common.network.HttpRetry
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.UrlUtil
import com.sohu.qyx.room.data.AudiencesList
import com.sohu.qyx.room.data.CreatMusicSheetData
import com.sohu.qyx.room.data.ImportMusicData
import com.sohu.qyx.room.data.KrcData
import com.sohu.qyx.room.data.MusicSheetList
import com.sohu.qyx.room.data.MusicTab
import com.sohu.qyx.room.data.RoomAdminListBean
import com.sohu.qyx.room.data.RoomPreSetting
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.data.SongList
import com.sohu.qyx.room.data.UserBean
import com.sohu.qyx.room.data.UserInfo
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import java.util.TreeMap

/**
 * Singleton over BaseNetUtil whose functions keep nothing between calls, so concurrent callers
 * share only what CacheUtil holds. TreeMap keeps parameters sorted by key, so the order in which a
 * function puts them does not change the map's iteration order.
 */
object RoomApi : BaseNetUtil() {

    // 房间内访问用户资料 userBaseInfo
    const val CHAT_USER_INFO_URL = "https://voiceroom.example/socket/chat/v1/userInfo.android"
    /**
     * Queried by fetchUserBaseInfo, which can look a user up by luckyId, by uid, or by both.
     */
    const val USER_BASE_INFO_URL = "https://voiceroom.example/user/v1/userBaseInfo.android"

    // 用户
    const val AUDIENCE_USER_URL = "https://voiceroom.example/room/audience/v1/user.android"
    /**
     * Target of setTitleUser, which sends only roomId and uid.
     */
    const val SET_TITLE_USER_URL = "https://voiceroom.example/room/setting/v1/setTitleUser.android"

    //举报
    const val REPORT_URL = "https://voiceroom.example/socket/report/v1/report.android"

    //黑名单
    const val ADMIN_BLACK_ADD_URL = "https://voiceroom.example/room/admin/op/v1/black/add.android"
    /**
     * The remove endpoints for black, forbid, kick and admin are chosen whenever isAdd is false,
     * and applyAdminOp reaches only these remove endpoints.
     */
    const val ADMIN_BLACK_REMOVE_URL =
        "https://voiceroom.example/room/admin/op/v1/black/remove.android"
    /**
     * The four list endpoints (black, forbid, kick, admin user) all take the same roomId and Long
     * l pair and answer as RoomAdminListBean.
     */
    const val ADMIN_BLACK_LIST_URL =
        "https://voiceroom.example/room/admin/op/v1/black/list.android"


    //禁言
    const val ADMIN_FORBID_ADD_URL =
        "https://voiceroom.example/room/admin/op/v1/forbid/add.android"
    /**
     * Chosen by setForbid when isAdd is false; no duration is sent with it.
     */
    const val ADMIN_FORBID_REMOVE_URL =
        "https://voiceroom.example/room/admin/op/v1/forbid/remove.android"
    const val FORBID_LIST_URL = "https://voiceroom.example/room/admin/op/v1/forbid/list.android"

    //踢人
    const val ADMIN_KICK_ADD_URL = "https://voiceroom.example/room/admin/op/v1/kick/add.android"
    /**
     * Chosen by setKick when isAdd is false; no duration is sent with it.
     */
    const val ADMIN_KICK_REMOVE_URL =
        "https://voiceroom.example/room/admin/op/v1/kick/remove.android"
    const val ADMIN_KICK_LIST_URL = "https://voiceroom.example/room/admin/op/v1/kick/list.android"

    //管理员
    const val ADMIN_USER_ADD_URL = "https://voiceroom.example/room/admin/user/v1/add.android"
    const val ADMIN_USER_REMOVE_URL =
        "https://voiceroom.example/room/admin/user/v1/remove.android"
    const val ADMIN_USER_LIST_URL = "https://voiceroom.example/room/admin/user/v1/list.android"


    //清除麦位爱心值
    const val DEL_SEAT_LOVE_SCORE_URL = "https://voiceroom.example/pay/v1/delSeatLoveScore"

    //房间收藏
    const val IS_COLLECT_URL = "https://voiceroom.example/focus/v1/isCollect.android"
    /**
     * COLLECT_URL and UN_COLLECT_URL are picked by collectRoom's isCollect flag, while
     * IS_COLLECT_URL is read by checkCollected; all three key the room as "rid".
     */
    const val COLLECT_URL = "https://voiceroom.example/focus/v1/collect.android"
    const val UN_COLLECT_URL = "https://voiceroom.example/focus/v1/unCollect.android"

    /**
     * The song catalogue endpoints below are called by helpers that attach the cached room id and
     * pass through UrlUtil.addCommonParamContainsUidMedia.
     */
    const val SEARCH_URL = "https://voiceroom.example/ysd/search"
    const val CHART_SONG_LIST_URL = "https://voiceroom.example/ysd/chartSongList"
    const val CUSTOM_PLAYLIST_URL = "https://voiceroom.example/ysd/customPlaylist"

    //道具广播
    const val GET_PROP_STOCK_NUM_URL = "https://voiceroom.example/prop/v1/getPropStockNum.android"
    /**
     * Posted by sendBroadcast, which derives its type parameter from the free count.
     */
    const val SEND_BROADCAST_URL = "https://voiceroom.example/prop/v1/sendBroadcast.android"

    // 歌曲
    const val MY_FAVORITE_LIST_URL = "https://voiceroom.example/ysd/myFavoriteList"
    const val MY_FAVORITE_SONG_LIST_URL = "https://voiceroom.example/ysd/myFavoriteSongList"

    //新建收藏歌单
    const val ADD_FAVORITE_LIST_URL = "https://voiceroom.example/ysd/addFavoriteList"
    //收藏歌单修改歌单名字
    const val MODIFY_FAVORITE_LIST_NAME_URL = "https://voiceroom.example/ysd/modifyFavoriteListName"
    //删除歌单接口
    const val DEL_FAVORITE_LIST_URL = "https://voiceroom.example/ysd/delFavoriteList"
    /**
     * Fetched with GET by operateSongList and answered as a paged SongList, like the other song
     * list reads.
     */
    const val OPERATE_SONG_LIST_URL = "https://voiceroom.example/ysd/operateSongList"
    const val GET_SONG_KRC_URL = "https://voiceroom.example/ysd/getSongKRC"
    const val GET_SONG_URL = "https://voiceroom.example/ysd/getSongURL"
    /**
     * Posted with a JSON body by addFavoriteSongs.
     */
    const val ADD_FAVORITE_SONGS_URL = "https://voiceroom.example/ysd/addFavoriteSongs"
    //导入url解析歌曲
    const val ANALYSE_SONG_BY_URL_URL = "https://voiceroom.example/ysd/analyseSongByURL"
    //删除歌单中的歌曲
    const val DEL_FAVORITE_SONG_URL = "https://voiceroom.example/ysd/delFavoriteSong"
    //收藏歌单上传歌单封面
    const val MODIFY_FAVORITE_LIST_PIC_URL = "https://voiceroom.example/ysd/modifyFavoriteListPic"
    /**
     * Takes the same parameters as ADD_FAVORITE_SONGS_URL and is posted the same way, by
     * addSongsToBackground.
     */
    const val ADD_FAVORITE_SONGS_BG_URL = "https://voiceroom.example/ysd/addFavoriteSongsBg"

    //进入房间
    const val ENTER_ROOM_URL = "https://voiceroom.example/room/audience/v1/enterRoom.android"

    //房间设置
    const val SET_ROOM_URL = "https://voiceroom.example/room/setting/v1/setRoom.android"
    /**
     * Read by getRoomPreSetting through POST, while SET_ROOM_URL is written through GET.
     */
    const val PRE_SETTING_URL = "https://voiceroom.example/room/setting/v1/preSetting.android"
    /**
     * Posted by setRoomBackground with roomId and background only.
     */
    const val SET_ROOM_BG_URL = "https://voiceroom.example/room/setting/v1/setRoomBg.android"

    //群聊天
    const val GET_AUDIENCES_URL = "https://voiceroom.example/socket/chat/v1/getAudiences.android"
    /**
     * Requested by getChatHistory with a fixed row count.
     */
    const val GET_CHAT_HISTORY_URL =
        "https://voiceroom.example/socket/chat/v1/getChatHistory.android"

    const val ROOM_ADMIN_URL = "https://voiceroom.example/room/admin"
    //礼物
    const val GIFT_LIST_URL = "https://voiceroom.example/pay/v1/giftList"
    /**
     * The single and batch gift endpoints differ in parameter names: toUid/originId here versus
     * toUids/originIds for the batch call.
     */
    const val SEND_GIFT_URL = "https://voiceroom.example/pay/v1/sendGift"
    const val BATCH_SEND_GIFT_URL = "https://voiceroom.example/pay/v1/batchSendGift"

    /**
     * This endpoint keys the room as "rid" while most room endpoints here use "roomId"; keep each
     * endpoint's own key when editing.
     */
    fun fetchChatUserInfo(
        roomId: Int,
        uid: String?,
        listener: ResponseCallback<UserInfo>
    ) {
        val params = TreeMap<String, String?>()
        params["rid"] = roomId.toString()
        // A null uid is stored as a null map value, which TreeMap permits; how it is sent is up to
        // HttpRequest.
        params["uid"] = uid
        HttpRequest.get(CHAT_USER_INFO_URL, params).execute(listener)
    }

    fun fetchUserBaseInfo(
        id: String?,
        uid: String?,
        listener: ResponseCallback<UserInfo>
    ) {
        val params = TreeMap<String, String?>()
        // Each identifier is added only when non-null, so the request carries one key, two keys,
        // or none at all when both arguments are null.
        id?.let { params["luckyId"] = it }
        uid?.let { params["uid"] = it }

        HttpRequest.get(USER_BASE_INFO_URL, params).execute(listener)
    }

    fun fetchRoomUser(
        roomId: Int,
        listener: ResponseCallback<UserBean>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        HttpRequest.get(AUDIENCE_USER_URL, params).execute(listener)
    }

    fun checkCollected(
        roomId: Int,
        listener: ResponseCallback<JsonObject>
    ) {
        val params = TreeMap<String, String?>()
        // Keyed as "rid" like the collect and uncollect calls; the raw JsonObject is passed to the
        // listener unparsed into a model.
        params["rid"] = roomId.toString()
        HttpRequest.get(IS_COLLECT_URL, params).execute(listener)
    }

    fun updateFavoriteListPic(pic: String, playlistId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["pic"] = pic
        params["playlistId"] = playlistId
        // The room bean is read fresh on each call; when it is null, roomId is stored as a null
        // value rather than left out of the map.
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        // Called after the request's own keys are set so UrlUtil sees the complete map. jsonBody()
        // is used here and in the two song-adding calls only; the other POSTs in this object send
        // without it.
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(MODIFY_FAVORITE_LIST_PIC_URL, params).jsonBody().execute(listener)
    }

    fun setBlack(
        roomId: Int,
        uid: String?,
        isAdd: Boolean,
        listener: ResponseCallback<String>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["uid"] = uid
        // One flag selects the endpoint while the parameters stay identical for add and remove.
        val url = if (isAdd) ADMIN_BLACK_ADD_URL else ADMIN_BLACK_REMOVE_URL
        HttpRequest.get(url, params).execute(listener)
    }

    /**
     * @param t 禁言时长
     * @param isAdd true 禁言 false 取消禁言
     */
    fun setForbid(
        roomId: Int,
        uid: String?,
        t: Int,
        isAdd: Boolean,
        listener: ResponseCallback<String>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["uid"] = uid
        // The duration is sent only when adding. For example, setForbid(5, "u1", 30, false, cb)
        // sends roomId and uid to the remove endpoint and drops the 30.
        if (isAdd)
            params["t"] = t.toString()
        val url = if (isAdd) ADMIN_FORBID_ADD_URL else ADMIN_FORBID_REMOVE_URL
        HttpRequest.get(url, params).execute(listener)
    }

    /**
     * @param t 踢人时长
     * @param isAdd true 踢人 false 取消踢人
     */
    fun setKick(
        roomId: Int,
        uid: String?,
        t: Int,
        isAdd: Boolean,
        listener: ResponseCallback<String>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["uid"] = uid
        // As with forbidding, t travels only with a kick; removing a kick ignores whatever t was
        // passed.
        if (isAdd)
            params["t"] = t.toString()

        val url = if (isAdd) ADMIN_KICK_ADD_URL else ADMIN_KICK_REMOVE_URL
        HttpRequest.get(url, params).execute(listener)
    }

    fun setAdminUser(
        roomId: Int,
        uid: String?,
        isAdd: Boolean,
        listener: ResponseCallback<String>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["uid"] = uid

        // The admin grant takes no duration, unlike forbid and kick.
        val url = if (isAdd) ADMIN_USER_ADD_URL else ADMIN_USER_REMOVE_URL
        HttpRequest.get(url, params).execute(listener)
    }

    /**
     * 按类型取消对应操作
     * @param type "user" "kick" "forbid" "black"
     */
    fun applyAdminOp(
        type: String?,
        roomId: Int,
        uid: String?,
        listener: ResponseCallback<String>
    ) {
        // Each branch calls its setter with isAdd false, and kick and forbid pass t = 0, which
        // those setters drop on removal. A null or unmatched type matches no branch, so no request
        // is made and the listener is never invoked.
        when (type) {
            "user" -> setAdminUser(roomId, uid, false, listener)
            "kick" -> setKick(roomId, uid, 0, false, listener)
            "forbid" -> setForbid(roomId, uid, 0, false, listener)
            "black" -> setBlack(roomId, uid, false, listener)
        }
    }

    /**
     * 举报
     * @param type 举报类型
     * @param cat 举报对象类别
     * @param catId 举报对象id
     */
    fun reportUser(
        targetUid: String,
        roomId: String,
        type: Int,
        reason: String,
        cat: Int,
        catId: String,
        listener: ResponseCallback<String>
    ) {
        // All six keys are put unconditionally. The Int values type and cat are sent as decimal
        // strings, so type 2 goes out as "2".
        val params = TreeMap<String, String?>()
        params["targetUid"] = targetUid
        params["roomId"] = roomId
        params["type"] = type.toString()
        params["reason"] = reason
        params["cat"] = cat.toString()
        params["catId"] = catId

        HttpRequest.get(REPORT_URL, params).execute(listener)
    }

    fun setRoomBackground(
        roomId: Int,
        background: String?,
        listener: ResponseCallback<String>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["background"] = background
        // Sent as a POST, while setRoomInfo, which also carries a background value, uses GET.
        HttpRequest.post(SET_ROOM_BG_URL, params).execute(listener)
    }

    fun getRoomPreSetting(roomId: Int, listener: ResponseCallback<RoomPreSetting>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        // This read-only request is still sent as a POST.
        HttpRequest.post(PRE_SETTING_URL, params)
            .execute(listener)
    }

    fun setRoomInfo(data: RoomPreSetting?, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        // When data is null the block is skipped and the request still goes out with an empty map.
        // Otherwise roomType and seatType are converted with toString, and nullable text fields
        // may be stored as null values.
        data?.let {
            params["roomId"] = it.roomId.toString()
            params["title"] = it.title
            params["notice"] = it.notice
            params["noticeContent"] = it.noticeContent
            params["cover"] = it.cover
            params["background"] = it.background
            params["roomType"] = it.roomType.toString()
            params["seatType"] = it.seatType.toString()
        }
        // The settings update is sent as a GET even though it changes the room.
        HttpRequest.get(SET_ROOM_URL, params).execute(listener)
    }

    fun searchSongs(keyword: String, page: Int, size: Int, listener: ResponseCallback<SongList>) {
        val params = TreeMap<String, String?>()
        params["keyword"] = keyword
        params["page"] = page.toString()
        params["size"] = size.toString()
        // page and size are forwarded as given, with no range check on either.
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(SEARCH_URL, params).execute(listener)
    }

    fun sendBroadcast(roomId: Int, content: String, freeNum: Int?, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        // Taken from the cached user at call time; with no cached user the uid value is null.
        params["uid"] = CacheUtil.userInfo?.uid
        // A null free count counts as 0, so freeNum null or 0 yields "0" and freeNum 3 yields "1";
        // negative counts also give "0".
        params["type"] = if ((freeNum ?: 0) > 0) "1" else "0"
        params["roomId"] = roomId.toString()
        // The product value is fixed for this client, as in both gift calls.
        params["product"] = "android"
        params["content"] = content
        HttpRequest.post(SEND_BROADCAST_URL, params).execute(listener)
    }


    /**
     * Takes recipients and origin ids as single strings, each formatted by the caller, and sends
     * them under the plural keys.
     */
    fun batchSendGift(toUids: String, giftId: String, rid: Int, origin: String, originIds: String, num: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["toUids"] = toUids
        params["giftId"] = giftId
        params["product"] = "android"
        params["roomId"] = rid.toString()
        params["origin"] = origin
        params["originIds"] = originIds
        params["num"] = num
        // ts is the device clock in milliseconds when the map is built, so calls made within the
        // same millisecond carry the same value.
        params["ts"] = System.currentTimeMillis().toString()
        // The gift calls use the Consume variant of the UrlUtil helper instead of the Media
        // variant used by song calls, and call it after all other keys are in place.
        UrlUtil.addCommonParamContainsUidConsume(params)
        HttpRequest.post(BATCH_SEND_GIFT_URL, params).execute(listener)
    }

    fun sendGift(toUid: String, giftId: String, rid: Int, origin: String, originId: String, num: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["toUid"] = toUid
        params["giftId"] = giftId
        params["product"] = "android"
        params["roomId"] = rid.toString()
        params["origin"] = origin
        params["originId"] = originId
        params["num"] = num
        // Stamped just before the UrlUtil call, in the same way as in batchSendGift.
        params["ts"] = System.currentTimeMillis().toString()
        UrlUtil.addCommonParamContainsUidConsume(params)
        HttpRequest.post(SEND_GIFT_URL, params).execute(listener)
    }

    fun setTitleUser(roomId: Int, uid: String?, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["uid"] = uid
        HttpRequest.get(SET_TITLE_USER_URL, params).execute(listener)
    }

    fun addFavoriteSongs(songIds: String, playlistId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["songIds"] = songIds
        params["playlistId"] = playlistId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(ADD_FAVORITE_SONGS_URL, params).jsonBody().execute(listener)
    }

    /**
     * Same parameters and body style as addFavoriteSongs; only the endpoint differs.
     */
    fun addSongsToBackground(songIds: String, playlistId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["songIds"] = songIds
        params["playlistId"] = playlistId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(ADD_FAVORITE_SONGS_BG_URL, params).jsonBody().execute(listener)
    }

    /**
     * Posted without jsonBody(), unlike the two song-adding calls.
     */
    fun analyseSongUrl(url: String, listener: ResponseCallback<ImportMusicData>) {
        val params = TreeMap<String, String?>()
        params["url"] = url
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(ANALYSE_SONG_BY_URL_URL, params).execute(listener)
    }

    fun collectRoom(id: Int, isCollect: Boolean, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["rid"] = id.toString()
        // The flag picks collect or uncollect, and both endpoints receive only the room id under
        // "rid".
        HttpRequest.post(if (isCollect) COLLECT_URL else UN_COLLECT_URL, params).execute(listener)
    }

    fun createFavoriteList(name: String, listener: ResponseCallback<CreatMusicSheetData>) {
        val params = TreeMap<String, String?>()
        params["name"] = name
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(ADD_FAVORITE_LIST_URL, params).execute(listener)
    }

    /**
     * Both the playlist id and its extra id are sent, and neither is checked for emptiness here.
     */
    fun deleteFavoriteList(playlistId: String, playlistExtraId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["playlistId"] = playlistId
        params["playlistExtraId"] = playlistExtraId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(DEL_FAVORITE_LIST_URL, params).execute(listener)
    }

    //清除麦位爱心值
    fun deleteSeatLoveScore(seatSeqs: String, roomId: Int, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["seatSeqs"] = seatSeqs
        params["roomId"] = roomId.toString()
        HttpRequest.post(DEL_SEAT_LOVE_SCORE_URL, params).execute(listener)
    }

    /**
     * A song is identified within the playlist by songId together with songExtraId.
     */
    fun deleteFavoriteSong(songId: String, playlistId: String, songExtraId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["songId"] = songId
        params["playlistId"] = playlistId
        params["songExtraId"] = songExtraId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(DEL_FAVORITE_SONG_URL, params).execute(listener)
    }

    fun renameFavoriteList(name: String, playlistId: String, listener: ResponseCallback<String>) {
        val params = TreeMap<String, String?>()
        params["name"] = name
        params["playlistId"] = playlistId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.post(MODIFY_FAVORITE_LIST_NAME_URL, params).execute(listener)
    }

    fun enterRoom(roomId: Int, listener: ResponseCallback<JsonObject>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        // Only enterRoom attaches a retry policy, and a new HttpRetry is built on each call, so no
        // instance is shared between entries.
        HttpRequest.get(ENTER_ROOM_URL, params)
            .retry(HttpRetry())
            .execute(listener)
    }

    /**
     * l is forwarded as its decimal string; the three other list calls build the same pair.
     */
    fun getBlackList(roomId: Int, l: Long, listener: ResponseCallback<RoomAdminListBean>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["l"] = l.toString()
        HttpRequest.get(ADMIN_BLACK_LIST_URL, params).execute(listener)
    }

    fun getForbidList(roomId: Int, l: Long, listener: ResponseCallback<RoomAdminListBean>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["l"] = l.toString()
        HttpRequest.get(FORBID_LIST_URL, params).execute(listener)
    }

    fun getKickList(roomId: Int, l: Long, listener: ResponseCallback<RoomAdminListBean>) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["l"] = l.toString()
        HttpRequest.get(ADMIN_KICK_LIST_URL, params).execute(listener)
    }

    fun getAudiences(roomId: Int, listener: ResponseCallback<AudiencesList>) {
        val params = TreeMap<String, String?>()
        // Keyed as "rid", matching the chat endpoints.
        params["rid"] = roomId.toString()
        HttpRequest.get(GET_AUDIENCES_URL, params).execute(listener)
    }

    fun getChartSongList(page: Int, size: Int, listener: ResponseCallback<SongList>) {
        val params = TreeMap<String, String?>()
        params["page"] = page.toString()
        params["size"] = size.toString()
        // Chart paging matches searchSongs but without a keyword.
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(CHART_SONG_LIST_URL, params).execute(listener)
    }

    fun getChatHistory(roomId: Int, listener: ResponseCallback<List<ChatHistory>>) {
        val params = TreeMap<String, String?>()
        params["rid"] = roomId.toString()
        // The row count is fixed at "10", so callers cannot ask for more history through this
        // call.
        params["rows"] = "10"

        HttpRequest.get(GET_CHAT_HISTORY_URL, params).execute(listener)
    }

    fun getGiftList(listener: ResponseCallback<List<GiftDetailsEntity>>) {
        // No parameters are added, so the request goes out with an empty map.
        val params = TreeMap<String, String?>()

        HttpRequest.get(GIFT_LIST_URL, params).execute(listener)
    }

    /**
     * size defaults to 30, the same size getFavoriteLists hard-codes. Because the default sits
     * before listener, callers that omit size must pass listener by name.
     */
    fun getFavoriteSongList(playlistId: String, page: Int, size: Int = 30, listener: ResponseCallback<SongList>) {
        val params = TreeMap<String, String?>()
        params["playlistId"] = playlistId
        params["page"] = page.toString()
        params["size"] = size.toString()
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(MY_FAVORITE_SONG_LIST_URL, params).execute(listener)
    }

    /**
     * Only the room id and the UrlUtil common parameters are sent; this call takes no paging
     * arguments.
     */
    fun getCustomPlaylist(listener: ResponseCallback<MusicTab>) {
        val params = TreeMap<String, String?>()

        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)

        HttpRequest.get(CUSTOM_PLAYLIST_URL, params).execute(listener)
    }

    /**
     * Paging arguments come before playlistId here, unlike getFavoriteSongList, so positional
     * callers must keep this order.
     */
    fun operateSongList(page: Int, size: Int, playlistId: String, listener: ResponseCallback<SongList>) {
        val params = TreeMap<String, String?>()
        params["playlistId"] = playlistId
        params["page"] = page.toString()
        params["size"] = size.toString()
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(OPERATE_SONG_LIST_URL, params).execute(listener)
    }

    fun getFavoriteLists(page: Int, listener: ResponseCallback<MusicSheetList>) {
        val params = TreeMap<String, String?>()
        params["page"] = page.toString()
        // The page size is fixed at "30"; only the page number varies.
        params["size"] = "30"
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(MY_FAVORITE_LIST_URL, params).execute(listener)
    }

    fun getPropStockNum(listener: ResponseCallback<PropStockNum>) {
        val params = TreeMap<String, String?>()
        // The stock query relies entirely on the cached user; a null cache sends a null uid.
        params["uid"] = CacheUtil.userInfo?.uid
        HttpRequest.get(GET_PROP_STOCK_NUM_URL, params).execute(listener)
    }

    fun getAdminUserList(
        roomId: Int,
        l: Long,
        listener: ResponseCallback<RoomAdminListBean>
    ) {
        val params = TreeMap<String, String?>()
        params["roomId"] = roomId.toString()
        params["l"] = l.toString()
        // Same roomId and l pair as the black, forbid and kick list calls, so they share one
        // response type.
        HttpRequest.get(ADMIN_USER_LIST_URL, params).execute(listener)
    }

    /**
     * Both song lookups send only songId plus the cached room id and the UrlUtil common
     * parameters.
     */
    fun getSongKrc(songId: String, listener: ResponseCallback<KrcData>) {
        val params = TreeMap<String, String?>()
        params["songId"] = songId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(GET_SONG_KRC_URL, params).execute(listener)
    }

    /**
     * Differs from getSongKrc only in endpoint and response type.
     */
    fun getSongUrl(songId: String, listener: ResponseCallback<SongData>) {
        val params = TreeMap<String, String?>()
        params["songId"] = songId
        val roomBean = CacheUtil.statisticsRoomBean
        params["roomId"] = roomBean?.rid
        UrlUtil.addCommonParamContainsUidMedia(params)
        HttpRequest.get(GET_SONG_URL, params).execute(listener)
    }


}
