/*
 * Backs a chat-room screen: it keeps the current room id and calls RoomApi for each room feature,
 * turning every reply into a LiveData value, a toast or a callback supplied by the caller. These
 * features are entering the room, the audience, chat history, gifts, collecting, music playlists,
 * admin actions and broadcasts. Most handlers log the raw reply, publish the data on code 200 and
 * otherwise show the server's message. setRoomId has to run before any room-scoped call, because
 * each of those reads roomId. enterRoom is the hub: a successful entry starts the user-status,
 * audience-polling, chat-history, collect-state and prop-stock loads, and only then publishes the
 * RoomInfo. Some results are read back later: isHostOrAdmin reads the user status, and
 * sendBroadcast reads the prop stock.
 */
package com.sohu.qyx.room.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import app.room.ListSplitter
import app.room.RoomApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.chat.last.model.ChatHistory
import com.sohu.qyx.chat.last.ws.Restriction
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.data.PreGiftEntity
import com.sohu.qyx.common.data.PropStockNum
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.data.StatisticsRoomBean
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.data.AudiencesList
import com.sohu.qyx.room.data.CreatMusicSheetData
import com.sohu.qyx.room.data.ImportMusicData
import com.sohu.qyx.room.data.KrcData
import com.sohu.qyx.room.data.MusicSheetList
import com.sohu.qyx.room.data.MusicTab
import com.sohu.qyx.room.data.RoomInfo
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.data.SongList
import com.sohu.qyx.room.data.UserBean
import com.sohu.qyx.room.data.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class RoomViewModel : BaseViewModel() {

    /**
     * Stays -1 until setRoomId runs, so any room-scoped request sent earlier carries -1 as its
     * room id.
     */
    private var roomId = -1

    /**
     * Filled by loadUserStatus; isHostOrAdmin reads its latest value.
     */
    val userBeanLiveData = MutableLiveData<UserBean>()

    val roomInfoLiveData = MutableLiveData<RoomInfo>()

    val audiencesLiveData = MutableLiveData<AudiencesList>()

    val chatHistoryLiveData = MutableLiveData<List<ChatHistory>>()

    /**
     * UnPeekLiveData does not replay its last value to observers that register later, so a
     * user-info reply is delivered as a one-off event rather than as state.
     */
    val userInfoEvent = UnPeekLiveData<UserInfo>()

    val stringMapEvent = UnPeekLiveData<Map<String, String>>()

    val searchedUserInfoLiveData = MutableLiveData<UserInfo>()

    /**
     * Carries a Restriction parsed from the enterRoom reply, with msgType set to 1 for code 601
     * and to 2 for code 602.
     */
    val restrictionLiveData = MutableLiveData<Restriction>()

    /**
     * Each inner list is one group produced by ListSplitter.split in loadGifts.
     */
    val giftListLiveData = MutableLiveData<List<List<GiftDetailsEntity>>>()

    /**
     * Written by both gift-sending methods and by loadMyWealth, so observers see whichever coin
     * value arrived last.
     */
    val coinLiveData = MutableLiveData<Int>()

    /**
     * Only ever receives 111 or 200 from the gift-sending methods; other reply codes leave it
     * unchanged and show a toast instead.
     */
    val giftResultLiveData = MutableLiveData<Int>()

    val rechargeGoodsLiveData = MutableLiveData<RechargeGoodsEntity>()

    /**
     * Set only to true, and only when enterRoom gets code 600.
     */
    val forbiddenLiveData = MutableLiveData<Boolean>()

    /**
     * Receives the raw code when enterRoom gets 603 or 404.
     */
    val errorCodeLiveData = MutableLiveData<Int>()

    /**
     * Updated by loadCollectState from the server's flag and by toggleCollect with the requested
     * value after a 200 reply.
     */
    val collectStateLiveData = MutableLiveData<Boolean>()

    /**
     * sendBroadcast reads broadcast.freeNum from this value; it stays empty unless
     * loadUserStatusOnEnter fetched it.
     */
    val propStockLiveData = MutableLiveData<PropStockNum>()

    val bannerLiveData = MutableLiveData<OpenBannerEntity>()

    val adminFlagLiveData = MutableLiveData<Boolean?>()

    val ownerFlagLiveData = MutableLiveData<Boolean?>()

    val pageIndexLiveData = MutableLiveData<Int>()

    val musicSheetListLiveData = MutableLiveData<MusicSheetList>()

    /**
     * Set to true after each successful sheet create, rename, song add or song delete; the value
     * is always true, so observers treat each dispatch as a prompt to reload.
     */
    val sheetUpdatedLiveData = MutableLiveData<Boolean>()

    val musicTabLiveData = MutableLiveData<MusicTab>()

    /**
     * Shared by loadChartSongList and loadTabSongList, so whichever reply lands last decides the
     * list shown.
     */
    val tabSongListLiveData = MutableLiveData<SongList>()

    val playlistSongsLiveData = MutableLiveData<SongList>()

    val searchSongListLiveData = MutableLiveData<SongList>()

    val krcLiveData = MutableLiveData<KrcData>()

    val importMusicLiveData = MutableLiveData<ImportMusicData>()

    val titleLiveData = MutableLiveData<String>()

    val mediaLoadSwitch = MutableLiveData<Boolean>()

    val refreshPlaylistForMine = MutableLiveData<String>()

    val musicVoiceProgress = MutableLiveData<Int>()


    fun setRoomId(roomId: Int) {
        this.roomId = roomId
    }

    fun getRoomId(): Int {
        return roomId
    }

    fun loadUserStatus() {
        // The reply's data is published even when the code is not 200, so observers can receive
        // null.
        RoomApi.fetchRoomUser(roomId, object : ResponseCallback<UserBean>() {
            override fun onResponse(resultBean: ResultBean<UserBean?>) {
                // LiveData.setValue throws off the main thread, so this and every similar
                // assignment below rely on ResponseCallback delivering replies on the main thread.
                userBeanLiveData.value = resultBean.data

                addRoomLog("reqUserStatus response -> ${resultBean.raw}")
            }
        })
    }

    fun loadUserStatusOnEnter() {
        // The prop stock is requested only when CacheUtil.isLoginNoNavigation() returns true;
        // otherwise propStockLiveData keeps its previous value, and sendBroadcast then passes a
        // null free count.
        if (CacheUtil.isLoginNoNavigation()) {
            RoomApi.getPropStockNum(object : ResponseCallback<PropStockNum>() {
                override fun onResponse(resultBean: ResultBean<PropStockNum?>) {
                    propStockLiveData.value = resultBean.data

                    addRoomLog("reqPropStockNum response -> ${resultBean.raw}")
                }
            })
        }
    }

    fun loadGoods() {
        RoomApi.getGoodsList(object : ResponseCallback<RechargeGoodsEntity>() {
            override fun onResponse(resultBean: ResultBean<RechargeGoodsEntity>) {
                addRoomLog("getGoodsList onResponse--> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    rechargeGoodsLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadGifts() {
        RoomApi.getGiftList(object : ResponseCallback<List<GiftDetailsEntity>>() {
            // The flat gift list from the server is turned into a nested list by
            // ListSplitter.split, with 8 as the group argument, before being published.
            override fun onSuccess(result: List<GiftDetailsEntity>) {
                giftListLiveData.value = ListSplitter.split(result, 8)
            }

            override fun onError(errCode: Int, errMsg: String) {
                ToastUtils.showMessage(errMsg)
            }

            // This override only logs; the data is published in onSuccess and failures are toasted
            // in onError.
            override fun onResponse(resultBean: ResultBean<List<GiftDetailsEntity>?>) {
                addRoomLog("getGiftsList response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * The caller's callback goes straight to RoomApi, so this class neither logs nor publishes
     * pre-gift results.
     */
    fun loadPreGifts(listener: ResponseCallback<List<PreGiftEntity>>) {
        RoomApi.getPreGiftsList(listener)
    }

    fun loadChartSongList(type: Int, pageNo: Int) {
        RoomApi.getChartSongList(type, pageNo, object : ResponseCallback<SongList>() {
            override fun onResponse(resultBean: ResultBean<SongList?>) {
                addRoomLog("getChartSongList -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    tabSongListLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadAudiencesAndRefresh() {
        RoomApi.getAudiences(roomId, object : ResponseCallback<AudiencesList>() {
            // Kept on the callback object, so each request starts at 0; if onSuccess never runs
            // for a request, the next wait uses the short interval.
            var audienceCount = 0
            override fun onSuccess(result: AudiencesList) {
                audienceCount = result.audiences.size
                audiencesLiveData.value = result
            }

            override fun onFinish() {
                // Poll again: every minute in a busy room, every 12 seconds otherwise
                viewModelScope.launch {
                    // The threshold compares the size of the audiences list, not a total count: 15
                    // entries give a 60000 ms wait and 5 entries give a 12000 ms wait, with
                    // exactly 12 already counting as busy.
                    delay(if (audienceCount >= 12) 1000 * 60L else 1000 * 12L)
                    // The wait runs in viewModelScope, so clearing the ViewModel cancels the
                    // pending delay and stops the cycle. Each outside call to this method starts
                    // its own independent cycle.
                    loadAudiencesAndRefresh()
                }
            }
        })
    }

    fun enterRoom() {
        RoomApi.enterRoom(roomId, object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject?>) {
                addRoomLog("enter room --> ${resultBean.raw}")
                // The reply code alone selects the outcome: 600 sets the forbidden flag, 601 and
                // 602 publish a restriction, 603 and 404 publish the code, 200 completes entry,
                // and any other code shows the server message.
                when (resultBean.code) {
                    600 -> {
                        forbiddenLiveData.value = true
                    }

                    601 -> {
                        val restriction = Gson().fromJson(resultBean.data, Restriction::class.java)
                        // msgType is not read from JSON here; it is stamped from the reply code so
                        // observers can tell 601 from 602.
                        restriction.msgType = 1
                        restrictionLiveData.value = restriction
                    }

                    602 -> {
                        val restriction = Gson().fromJson(resultBean.data, Restriction::class.java)
                        restriction.msgType = 2
                        restrictionLiveData.value = restriction
                    }

                    603, 404 -> {
                        errorCodeLiveData.value = resultBean.code
                    }

                    200 -> {
                        // The data arrives as a JsonObject and is parsed into RoomInfo by hand,
                        // because the callback's type parameter is JsonObject.
                        val data = Gson().fromJson(resultBean.data, RoomInfo::class.java)
                        loadUserStatus()
                        loadAudiencesAndRefresh()
                        loadChatHistory()
                        // The collect state is only requested when roomType is not 1; for roomType
                        // 1, collectStateLiveData is not refreshed by entering.
                        if (data.room.roomType != 1) {
                            loadCollectState()
                        }
                        loadUserStatusOnEnter()
                        // The statistics bean is stored before roomInfoLiveData is set, so
                        // observers reacting to room info already find it. A null familyId becomes
                        // an empty string.
                        CacheUtil.statisticsRoomBean = StatisticsRoomBean(
                            data.room.roomId.toString(),
                            data.room.host,
                            data.room.familyId ?: "",
                            data.room.roomType.toString()
                        )
                        // Published last, after all follow-up requests have been fired; their
                        // replies may still arrive before or after observers handle this value.
                        roomInfoLiveData.value = data
                    }

                    else -> {
                        ToastUtils.showMessage(resultBean.msg)
                    }
                }
            }
        })
    }

    fun loadChatHistory() {
        RoomApi.getChatHistory(roomId, object : ResponseCallback<List<ChatHistory>>() {
            // Only onSuccess is overridden, so a failed history request leaves chatHistoryLiveData
            // untouched and shows nothing.
            override fun onSuccess(result: List<ChatHistory>) {
                chatHistoryLiveData.value = result
            }
        })
    }

    fun toggleCollect(collected: Boolean) {
        RoomApi.collectRoom(roomId, collected, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    // The state is set from the requested value, not from the reply's data.
                    collectStateLiveData.value = collected
                    // Only collecting shows a success toast; uncollecting succeeds without one.
                    if (collected) ToastUtils.showMessage("已收藏当前派对！")
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog((if (collected) "collect" else "unCollect") + " response -> ${resultBean.raw}")
            }
        })
    }

    fun loadCollectState() {
        RoomApi.checkCollected(roomId, object : ResponseCallback<JsonObject>() {
            override fun onResponse(resultBean: ResultBean<JsonObject?>) {
                val mCollectStatus = resultBean.data?.get("isCollect")
                // Null data, a missing isCollect key, or any value other than 1 all yield false;
                // only a numeric 1 yields true.
                collectStateLiveData.value = mCollectStatus != null && mCollectStatus.asInt == 1
                addRoomLog("isCollect response -> ${resultBean.raw}")
            }
        })
    }

    fun loadBanner(type: Int) {
        RoomApi.getBanner(type, object : ResponseCallback<OpenBannerEntity>() {
            override fun onResponse(resultBean: ResultBean<OpenBannerEntity>) {
                addRoomLog("getBannerData -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    bannerLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadMusicSheets(type: Int) {
        RoomApi.getFavoriteLists(type, object : ResponseCallback<MusicSheetList>() {
            override fun onResponse(resultBean: ResultBean<MusicSheetList?>) {
                addRoomLog("getMyMusicSheet -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    musicSheetListLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * On a 200 reply, observers of sheetUpdatedLiveData are notified before the callback receives
     * the created sheet data; on any other code the callback never runs.
     */
    fun createMusicSheet(name: String, callback: ((CreatMusicSheetData) -> Unit)) {
        RoomApi.createFavoriteList(name, object : ResponseCallback<CreatMusicSheetData>() {
            override fun onResponse(resultBean: ResultBean<CreatMusicSheetData>) {
                addRoomLog("createdMusicSheet -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    sheetUpdatedLiveData.value = true
                    callback(resultBean.data)
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * On a 200 reply, sheetUpdatedLiveData is notified first and the caller's callback runs after
     * it.
     */
    fun renameMusicSheet(name: String, playlistId: String, callback: (() -> Unit)) {
        RoomApi.renameFavoriteList(name, playlistId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("editMusicSheetName -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    sheetUpdatedLiveData.value = true
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun createMusicSheetCopy(
        playlistId: String, playlistExtraId: String, callback: (() -> Unit)
    ) {
        RoomApi.deleteFavoriteList(playlistId, playlistExtraId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("createdMusicSheet -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    sheetUpdatedLiveData.value = true
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun addSongToSheet(
        songIds: String, playlistId: String, callback: (() -> Unit)
    ) {
        RoomApi.addFavoriteSongs(songIds, playlistId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("addSongToSheet -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    // Here the caller's callback runs before sheetUpdatedLiveData is set and
                    // before the success toast, the reverse of createMusicSheet and
                    // renameMusicSheet.
                    callback()
                    sheetUpdatedLiveData.value = true
                    ToastUtils.showMessage("歌曲添加成功")
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun deleteSongsFromSheet(
        songIds: String, playlistId: String, songExtraId: String, callback: (() -> Unit)
    ) {
        RoomApi.deleteFavoriteSong(songIds, playlistId, songExtraId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("delSongToSheet -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    // The callback runs before sheetUpdatedLiveData is set; no success toast is
                    // shown.
                    callback()
                    sheetUpdatedLiveData.value = true
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun deletePlaylist(playlistId: String, playlistExtraId: String, callback: (() -> Unit)) {
        RoomApi.deleteFavoriteList(playlistId, playlistExtraId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("deletePlaylist -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    // The callback runs before sheetUpdatedLiveData is set, so the caller updates
                    // first and sheet observers then reload.
                    callback()
                    sheetUpdatedLiveData.value = true
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadMusicTab() {
        RoomApi.getCustomPlaylist(object : ResponseCallback<MusicTab>() {
            override fun onResponse(resultBean: ResultBean<MusicTab?>) {
                addRoomLog("getMusicTab -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    musicTabLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadTabSongList(
        tagListId: Int, pageNo: Int, playlistId: String
    ) {
        // Fills the same tabSongListLiveData as loadChartSongList.
        RoomApi.operateSongList(tagListId, pageNo, playlistId, object : ResponseCallback<SongList>() {
            override fun onResponse(resultBean: ResultBean<SongList?>) {
                addRoomLog("getMusicTabSongList -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    tabSongListLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun addSongsInBackground(songIds: String, playlistId: String, callback: (() -> Unit)) {
        // Success only runs the callback; sheetUpdatedLiveData is not touched, unlike the sheet
        // methods above.
        RoomApi.addSongsToBackground(songIds, playlistId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("addSongsBg -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * pageSize defaults to 30 when the caller omits it; pageNo is passed through unchanged.
     */
    fun loadPlaylistSongs(playlistId: String, pageNo: Int, pageSize: Int = 30) {
        RoomApi.getFavoriteSongList(playlistId, pageNo, pageSize, object : ResponseCallback<SongList>() {
            override fun onResponse(resultBean: ResultBean<SongList?>) {
                addRoomLog("getMusicListSheetById -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    playlistSongsLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun searchMusic(keyword: String, page: Int, pageSize: Int) {
        RoomApi.searchSongs(keyword, page, pageSize, object : ResponseCallback<SongList>() {
            override fun onResponse(resultBean: ResultBean<SongList?>) {
                addRoomLog("searchMusic -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    searchSongListLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun loadSongUrl(songId: String, callback: (SongData) -> Unit) {
        // Delegates to SongUrlCallback, which hands the song data to the caller only on a 200
        // reply.
        RoomApi.getSongUrl(songId, SongUrlCallback(callback))
    }

    fun loadKrc(songId: String) {
        RoomApi.getSongKrc(songId, object : ResponseCallback<KrcData>() {
            override fun onResponse(resultBean: ResultBean<KrcData?>) {
                addRoomLog("getSongKrc -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    krcLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun analyseSongByUrl(url: String) {
        RoomApi.analyseSongUrl(url, object : ResponseCallback<ImportMusicData>() {
            override fun onResponse(resultBean: ResultBean<ImportMusicData?>) {
                addRoomLog("analyseSongByURL -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    importMusicLiveData.value = resultBean.data
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun modifySheetPic(pic: String, playlistId: String, callback: (() -> Unit)) {
        // A successful picture change only runs the callback and does not set
        // sheetUpdatedLiveData.
        RoomApi.updateFavoriteListPic(pic, playlistId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                addRoomLog("modifySheetPic -> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    /**
     * Sends one gift for roomId. The reply codes are handled the same way as in sendGiftMultiple,
     * so a change to one usually belongs in both.
     */
    fun sendGiftOnly(
        toUid: String, giftId: String, origin: String, originId: String, num: String
    ) {
        RoomApi.sendGift(toUid, giftId, roomId, origin, originId, num, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addRoomLog("sendGiftOnly --> ${resultBean.raw}")
                when (resultBean.code) {
                    // Code 111 is published without a toast, leaving the screen to react to it.
                    111 -> {
                        giftResultLiveData.value = resultBean.code
                    }

                    200 -> {
                        ToastUtils.showMessage("送礼成功")
                        // giftResultLiveData is set before coinLiveData, so result observers run
                        // while the coin value is still the old one.
                        giftResultLiveData.value = resultBean.code
                        // The data is a JSON string parsed with org.json; getInt throws a
                        // JSONException if the coin key is absent or not numeric.
                        val coin: Int = JSONObject(resultBean.data).getInt("coin")
                        coinLiveData.value = coin
                    }

                    else -> {
                        ToastUtils.showMessage(resultBean.msg)
                    }
                }
            }
        })
    }

    fun sendGiftMultiple(
        toUids: String, giftId: String, origin: String, originIds: String, num: String
    ) {
        // Same handling as sendGiftOnly, but the recipient and origin ids come as single strings
        // passed to batchSendGift.
        RoomApi.batchSendGift(toUids, giftId, roomId, origin, originIds, num, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                addRoomLog("sendGiftMultiple --> ${resultBean.raw}")
                when (resultBean.code) {
                    111 -> {
                        giftResultLiveData.value = resultBean.code
                    }

                    200 -> {
                        ToastUtils.showMessage("送礼成功")
                        giftResultLiveData.value = resultBean.code
                        val coin: Int = JSONObject(resultBean.data).getInt("coin")
                        coinLiveData.value = coin
                    }

                    else -> {
                        ToastUtils.showMessage(resultBean.msg)
                    }
                }
            }
        })
    }

    fun loadMyWealth() {
        RoomApi.getMyWealth(object : ResponseCallback<UserAllLevelEntity>() {
            override fun onResponse(resultBean: ResultBean<UserAllLevelEntity>) {
                // Logged through addLoginLog rather than addRoomLog, unlike the room requests
                // around it.
                addLoginLog("getMyWealth onResponse--> ${resultBean.raw}")
                if (resultBean.code == 200) {
                    // Only the user's coin is taken from the level entity; it overwrites whatever
                    // the last gift send published.
                    coinLiveData.value = resultBean.data.user.coin
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
            }
        })
    }

    fun searchUserInfo(uid: String?, flag: String?, callback: (() -> Unit)) {
        RoomApi.fetchUserBaseInfo(uid, flag, object : ResponseCallback<UserInfo>() {
            override fun onResponse(resultBean: ResultBean<UserInfo?>) {
                // The reply's data is published for every code, so a failed search can publish
                // null.
                searchedUserInfoLiveData.value = resultBean.data
                // The callback here signals a non-200 reply, the opposite of the admin methods
                // below, where the callback means success.
                if (resultBean.code != 200) callback()
                addRoomLog("searchUserInfo response -> ${resultBean.raw}")
            }
        })
    }

    fun loadUserInfo(uid: String?) {
        // A null or empty uid returns before any request, so userInfoEvent does not fire in that
        // case.
        if (uid == null || uid.isEmpty()) return
        RoomApi.fetchChatUserInfo(roomId, uid, object : ResponseCallback<UserInfo>() {
            override fun onResponse(resultBean: ResultBean<UserInfo?>) {
                userInfoEvent.value = resultBean.data

                addRoomLog("reqUserInfo response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * Like kickAdmin, forbidAdmin, setRoomAdmin and setRoomTitle, this runs the callback only on a
     * 200 reply, toasts the server message otherwise, and logs after either branch. op is
     * forwarded unchanged.
     */
    fun setAdminBlack(uid: String?, op: Boolean, callback: (() -> Unit)) {
        RoomApi.setBlack(roomId, uid, op, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog("opAdminBlack op = $op response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * time and op are forwarded unchanged to RoomApi.setKick; this class gives them no meaning.
     */
    fun kickAdmin(uid: String?, time: Int, op: Boolean, callback: (() -> Unit)) {
        RoomApi.setKick(roomId, uid, time, op, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog("opAdminKick op = $op response -> ${resultBean.raw}")
            }
        })
    }

    fun forbidAdmin(uid: String?, time: Int, op: Boolean, callback: (() -> Unit)) {
        RoomApi.setForbid(roomId, uid, time, op, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog("opAdminForbid op = $op response -> ${resultBean.raw}")
            }
        })
    }

    fun setRoomAdmin(uid: String, op: Boolean, callback: (() -> Unit)) {
        RoomApi.setAdminUser(roomId, uid, op, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog("opRoomAdmin op = $op response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * The roomId parameter is a String and shadows the Int field, so the report carries the
     * caller's room id, not the one set by setRoomId.
     */
    fun reportUser(
        targetUid: String, roomId: String, type: Int, reason: String, op: Int, catId: String, listener: ResponseCallback<String>
    ) {
        RoomApi.reportUser(targetUid, roomId, type, reason, op, catId, listener)
    }

    fun isHostOrAdmin(): Boolean {
        // Returns false while userBeanLiveData is empty; otherwise either flag equal to 1 is
        // enough for true.
        return userBeanLiveData.value?.ifHost == 1 || userBeanLiveData.value?.ifAdmin == 1
    }

    fun setRoomTitle(uid: String, callback: (() -> Unit)) {
        RoomApi.setTitleUser(roomId, uid, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String?>) {
                if (resultBean.code == 200) {
                    callback()
                } else {
                    ToastUtils.showMessage(resultBean.msg)
                }
                addRoomLog("setRoomTitleUser response -> ${resultBean.raw}")
            }
        })
    }

    /**
     * Hands every reply code and message to the caller without toasting, so the caller decides how
     * to treat failures. content is kept only for the log line.
     */
    class SendBroadcastCallback(private val callback: (Int, String?) -> Unit, private val content: String) : ResponseCallback<String>() {
        override fun onResponse(resultBean: ResultBean<String>) {
            callback.invoke(resultBean.code, resultBean.msg)
            addRoomLog("sendBroadcast $content response -> ${resultBean.raw}")
        }
    }

    fun sendBroadcast(content: String, callback: (Int, String?) -> Unit) {
        // The free broadcast count comes from the last prop-stock reply and is null if that was
        // never loaded or had no broadcast entry.
        RoomApi.sendBroadcast(
            roomId, content, propStockLiveData.value?.broadcast?.freeNum, SendBroadcastCallback(callback, content)
        )
    }

    /**
     * Forwards the song data to the callback only on a 200 reply and shows the server message
     * otherwise, so on failure the caller gets no notice.
     */
    class SongUrlCallback(private val callback: (SongData) -> Unit) : ResponseCallback<SongData>() {
        override fun onResponse(resultBean: ResultBean<SongData>) {
            addRoomLog("getSongURL -> ${resultBean.raw}")
            if (resultBean.code == 200) {
                callback.invoke(resultBean.data)
            } else {
                ToastUtils.showMessage(resultBean.msg)
            }
        }
    }

}
