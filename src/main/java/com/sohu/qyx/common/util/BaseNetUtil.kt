/*
 * Builds request parameters and sends HTTP calls to fixed endpoint URLs for following, share
 * reporting, user data, banners, gifts, recharge and image upload. Most methods fill a TreeMap of
 * string parameters, which keeps keys in sorted order. Each then passes that map and a URL
 * constant to HttpRequest through get, getWithParams or post. Results reach the caller's
 * ResponseCallback through enqueue, never as a return value. Companion functions need no instance,
 * while the rest need a BaseNetUtil object. The user id is read from CacheUtil.userInfo at call
 * time, so it is null whenever that cache is null.
 */
package com.sohu.qyx.common.util

import com.google.gson.JsonObject
import com.sohu.qyx.common.data.MyGuildEntity
import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.data.PreGiftEntity
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.network.HttpRetry
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import upload.UploadCallback
import upload.UploadRequest
import version.AppVersion
import java.io.File
import java.util.TreeMap

open class BaseNetUtil {



    companion object{

        /**
         * These are const vals, so each URL below is joined with its host when the code is
         * compiled.
         */
        const val HOST = "https://api.example"
        const val SSO_HOST = "https://sso.example"
        const val URL_CONFIG = "${HOST}/config/v2/config.android"
        const val URL_GET_MY_ROOM = "${HOST}/room/setting/v1/myRoom.android"

        const val URL_FOCUS = "${HOST}/focus/v1/focus.android"
        //取消关注
        const val URL_UNFOCUS = "${HOST}/focus/v1/unFocus.android"
        //关注状态获取
        const val URL_IS_FOCUS = "${HOST}/focus/v1/isFocus.android"

        const val URL_USER_CENTER = "${HOST}/user/v1/getUserCenter.android"
        const val URL_GET_NEW_FANS_NUM = "${HOST}/focus/v1/getNewFansNum.android"
        const val URL_SHARE_REPORT = "${HOST}/home/v1/share.android"
        const val URL_BANNER = "${HOST}/home/v1/banner.android"
        const val URL_MY_GUILD = "${HOST}/user/v1/myGuild.android"
        const val URL_GET_DRESS_PROP = "${HOST}/prop/v1/getDressProp.android"

        //获取打赏礼物
        const val URL_GIFT_DATA = "${HOST}/pay/v1/gift"
        //获取全站打赏礼物或礼包 【预加载】
        const val URL_PRE_GIFT_LIST = "${HOST}/pay/v1/giftPreloadList"
        //用户资产一键查看
        const val URL_MY_WEALTH = "${HOST}/pay/v1/myWealth"

        const val URL_GET_SEAT_LOVE_SCORE = "${HOST}/pay/v1/getSeatLoveScore"

        /**
         * The pay, statistics and upload URLs name their own hosts instead of building on HOST.
         */
        const val URL_GET_GOODS_LIST = "https://pay.example/qyx/app/v1/getGoodsList.android"
        const val URL_TRADE = "https://pay.example/qyx/app/v1/trade.android"
        //统计
        const val URL_STATISTICS = "https://stat.example/qyx.gif"
        //上传图片
        const val UPLOAD_IMG = "https://img.example/qf/upload.android"

        /**
         * When isFocus is true the request goes to URL_FOCUS, and when false to URL_UNFOCUS. Both
         * send the same single uid parameter, which is stored even when it is null.
         */
        fun focus(uid: String?, isFocus: Boolean, listener: ResponseCallback<String>) {
            val paraMap = TreeMap<String, String?>()
            paraMap["uid"] = uid
            val url = if (isFocus) URL_FOCUS else URL_UNFOCUS
            HttpRequest.post(url,  paraMap).enqueue(listener)
        }

        fun getDressProp(uid:String,listener: ResponseCallback<JsonObject>){
            val paraMap = TreeMap<String, String?>()
            paraMap["uid"] = uid
            val url = URL_GET_DRESS_PROP
            // Of the requests shown, only this one attaches an HttpRetry before it is enqueued.
            HttpRequest.getWithParams(url,  paraMap).setRetry(HttpRetry()).enqueue(listener)

        }

        fun isFocus(uid: String?, listener: ResponseCallback<JsonObject>){
            val paraMap = TreeMap<String, String?>()
            paraMap["uid"] = uid
            val url = URL_IS_FOCUS
            HttpRequest.getWithParams(url,  paraMap).enqueue(listener)
        }


        /**
         * 分享上报
         * @param rid   房间号
         * @param to    分享平台
         * @param shareUrl   分享链接
         */
        fun shareReport(rid:Int=0, to:Int, shareUrl:String){

                val paraMap = TreeMap<String, String?>()
                // rid defaults to 0, and 0 leaves the rid key out. For example, shareReport(to =
                // 1, shareUrl = u) sends only uid, anchorUid, shareTo and shareUrl.
                if(rid!=0){
                    paraMap["rid"] = rid.toString()
                }
                paraMap["uid"] = CacheUtil.userInfo?.uid
                paraMap["anchorUid"] =""
                paraMap["shareTo"] =to.toString()
                paraMap["shareUrl"] = shareUrl

                // The whole parameter map is written to the verbose log before the request is
                // sent.
                YLog.v("=======shareReport=",paraMap.toString())

                // send() takes no callback, so the caller never sees the result of the report.
                HttpRequest.post(URL_SHARE_REPORT,paraMap).send()



        }

        /**
         * No parameters are added here; the request carries only what HttpRequest.get itself
         * attaches.
         */
        fun getUserCenter(listener: ResponseCallback<UserInfo>) {
                HttpRequest.get(URL_USER_CENTER).enqueue(listener)
        }

        fun getMyGuild(listener: ResponseCallback<MyGuildEntity>) {
            HttpRequest.get(URL_MY_GUILD).enqueue(listener)
        }
    }


    fun getBanner(type:Int, listener: ResponseCallback<OpenBannerEntity>){
        val paraMap = TreeMap<String, String?>()
        // The Int type is sent as its decimal string, for example 3 becomes "3".
        paraMap["type"] = type.toString()
        HttpRequest.getWithParams(
            URL_BANNER,
            paraMap
        ).enqueue(listener)
    }

    fun getGiftById(giftId:Int, listener: ResponseCallback<String>){
        val paraMap = TreeMap<String, String?>()
        paraMap["giftId"] = giftId.toString()
        HttpRequest.getWithParams(URL_GIFT_DATA,  paraMap).enqueue(listener)
    }

    //充值入口
    fun getGoodsList(listener: ResponseCallback<RechargeGoodsEntity>){
        val paraMap = TreeMap<String, String?>()
        paraMap["productId"] = "2"
        paraMap["uid"] = CacheUtil.userInfo?.uid
        paraMap["unid"] = CacheUtil.unid
        // ts is the current epoch time in milliseconds. It is set before
        // addCommonParamContainsUidPay runs, so that helper receives the map with every key this
        // method adds.
        paraMap["ts"] = System.currentTimeMillis().toString()
        paraMap["version"] = AppVersion.getVersionName()
        UrlUtil.addCommonParamContainsUidPay(paraMap)
        HttpRequest.getWithParams(URL_GET_GOODS_LIST,  paraMap).enqueue(listener)
    }

    //查询座位爱豆
    fun getSeatLoveScore(seatSeqs: String,listener: ResponseCallback<Map<String,Int>>){
        val paraMap = TreeMap<String, String?>()
        // seatSeqs goes out unchanged as one string. The callback's result is typed as a map from
        // String to Int.
        paraMap["seatSeqs"] = seatSeqs
        HttpRequest.getWithParams(URL_GET_SEAT_LOVE_SCORE,  paraMap).enqueue(listener)
    }

    /**
     * ways and money are passed through exactly as given, with no parsing or checks on the amount.
     */
    fun trade(ways: String, money: String, listener: ResponseCallback<String>){
        val paraMap = TreeMap<String, String?>()
        paraMap["ways"] = ways
        paraMap["uid"] = CacheUtil.userInfo?.uid
        paraMap["money"] = money
        paraMap["ts"] = System.currentTimeMillis().toString()
        // As in getGoodsList, the common pay parameters are added last, after uid, ways, money and
        // ts are already in the map.
        UrlUtil.addCommonParamContainsUidPay(paraMap)
        HttpRequest.post(URL_TRADE,  paraMap).enqueue(listener)
    }

    fun getMyWealth(listener: ResponseCallback<UserAllLevelEntity>) {
            HttpRequest.get(URL_MY_WEALTH).enqueue(listener)
    }

    fun getNewFansNum(listener: ResponseCallback<JsonObject>) {
        HttpRequest.get(URL_GET_NEW_FANS_NUM).enqueue(listener)
    }

    fun getPreGiftsList(listener: ResponseCallback<List<PreGiftEntity>>) {
            HttpRequest.get(URL_PRE_GIFT_LIST).enqueue(listener)
    }

    /**
     * This calls the same URL_MY_GUILD with the same result type as the companion getMyGuild, but
     * it needs an instance.
     */
    fun myGuild(listener: ResponseCallback<MyGuildEntity>) {
        HttpRequest.get(URL_MY_GUILD).enqueue(listener)
    }

    fun uploadImg(file: File, listener: UploadCallback<ImgEntity>) {

            // Uploads go through UploadRequest instead of HttpRequest. The file goes to
            // UPLOAD_IMG, and start hands the result to an UploadCallback of ImgEntity.
            UploadRequest.upload(
                UPLOAD_IMG,
                file
            ).start(listener)
    }




}
