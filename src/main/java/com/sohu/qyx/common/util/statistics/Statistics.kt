/*
 * Reports analytics events to a tracking endpoint once the user has agreed to the privacy terms.
 * statistics takes a log type, module and event id from the nested constant tables. It merges them
 * with device, version, channel, user, guild and room fields from getStatisticsCommonParam into
 * one shared sorted map. It then sends a copy of that map through HttpRequest. Calls are
 * serialized on the object because that map is reused between events.
 */
package com.sohu.qyx.common.util.statistics

import android.os.Build
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PhoneInformation
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.common.util.YLog
import java.util.TreeMap
import com.sohu.qyx.common.net.HttpRequest
import version.AppVersion
import com.sohu.qyx.common.util.AppContext

/**
 * Event ids open with their module's code, e.g. ROOM "105" prefixes INTO_ROOM "105001", which the
 * room check in getStatisticsCommonParam relies on.
 */
object Statistics {
    // LTYPE日志类型
    object LTYPE {
        //         1 用户操作行为日志：点击日志
        val ACITON = "1"

        //         2 -- 进出房间
        val IN_ROOM = "2"

        //         3 --上下麦
        val ON_MIC = "3"
    }

    // MODULE产品模块
    object MODULE {
        // 启动
        val START_UP = "100"

        // 登录模块
        val LOGIN_MID = "101"

        // 首页tab
        val INDEX = "102"

        // 我的模块
        val ME = "103"

        // 消息模块
        val MESSAGE = "104"

        // 房间内
        val ROOM = "105"

        // 搜索页面
        val SEARCH = "106"

        // 排行榜
        val RANK = "107"
    }

    // 统计的事件id
    object STATID {
        // 第一次启动统计
        val FIRST_START = "100001"

        // 每次启动都要统计
        val EVERY_STARTUP = "100002"

        // app 登录统计
        val LOGIN = "101001"

        // cookie登录
        val COOKIE_LOGIN = "101002"

        // 首页 展示
        val INDEX_SHOW = "102001"

        // 首页点击派对tab
        val INDEX_PARTY_TAB_CLICK = "102002"

        // 支付 展示
        val PAY_SHOW = "103001"

        // 支付结果
        val PAY_RESULT = "103002"

        // 进入房间
        val INTO_ROOM = "105001"

        // 在房间心跳
        val IN_ROOM_BEATS = "105002"

        // 退出房间
        val OUT_ROOM = "105003"

        // 上麦位成功
        val ON_MIC_SUCCESS = "105004"

        // 上麦心跳
        val ON_MIC_BEATS = "105005"

        // 下麦
        val OUT_MIC = "105006"

        // 上麦失败
        val OUT_MIC_ERROR = "105007"

        // 送礼 打开礼物面板
        val GIFT_DIALOG_SHOW = "105008"

        // 送礼 送出礼物点击
        val GIFT_PAY_CLICK = "105009"

        // 送礼 礼物送出
        val GIFT_PAY_RESULT = "105010"

        // 钱不够充值弹出
        val MONEY_NO_ENOUGH_DIALOG = "105011"

        // 钱不够充值弹出 再点击充值
        val MONEY_NO_ENOUGH_DIALOG_CLICK = "105012"

        // 钱不够充值弹出 再点击充值 后有结果 PAY_RESULT
        val MONEY_NO_ENOUGH_PAY_RESULT = "105013"
    }

    /**
     * Entries stay between calls; every call rewrites the same set of keys, so values from an
     * older event do not linger.
     */
    private val mAllParamMap = TreeMap<String, String?>()

    @Synchronized
    fun statistics(type: String, module: String, statId: String, attach: String = "") {
        // 仅在用户同意隐私协议后上报
        if (CacheUtil.agreePrivacy != true) {
            // A null flag counts as not agreed, so nothing is recorded or sent.
            return
        }
        mAllParamMap["ltype"] = type // 日志类型
        mAllParamMap["mid"] = module // 模块
        mAllParamMap["statId"] = statId // 事件id
        mAllParamMap["attach"] = attach // 扩展字段
        if (CacheUtil.firstFrom.isNullOrEmpty()) {
            // Filled only while empty, and before the common params copy it into firstFrom.
            CacheUtil.firstFrom = PropertiesHelper.getRealPartnerNo(AppContext.getAppContext())
        }
        mAllParamMap.putAll(getStatisticsCommonParam(statId))
        YLog.v("=====statistics=$statId = ", mAllParamMap.toString())
        // A fresh TreeMap is sent so the next call's writes to mAllParamMap cannot change the map
        // this request holds; keys are in sorted order.
        HttpRequest.request("https://stat.example/track.gif", TreeMap(mAllParamMap)).execute()
    }

    private fun getStatisticsCommonParam(statId: String = ""): TreeMap<String, String?> {
        val map: TreeMap<String, String?> = TreeMap<String, String?>()
        map["model"] = Build.MODEL
        map["uniqId"] = CacheUtil.unid
        map["os"] = "android"
        map["osInfo"] = "android ${Build.VERSION.RELEASE}"
        map["screen"] = "${PhoneInformation.getHeight()}x${PhoneInformation.getWidth()}"
        map["version"] = AppVersion.getVersionName().toString()
        // 渠道
        map["cFrom"] = PropertiesHelper.getRealPartnerNo(AppContext.getAppContext())
        // 首次partner
        map["firstFrom"] = CacheUtil.firstFrom
        val uid = CacheUtil.userInfo?.uid
        // A missing user, like a missing guild below, yields "" rather than null.
        map["uid"] = uid ?: ""
        map["qyxid"] = CacheUtil.startUpId
        map["ts"] = System.currentTimeMillis().toString()
        // 用户所在的公会id
        map["ufid"] = CacheUtil.myGuild?.info?.fid ?: ""
        // 房间内事件附带房间信息
        if (statId.contains("105")) {
            map["rid"] = CacheUtil.statisticsRoomBean?.rid
            map["ruid"] = CacheUtil.statisticsRoomBean?.ruid
            map["rfid"] = CacheUtil.statisticsRoomBean?.rfid
            map["rtype"] = CacheUtil.statisticsRoomBean?.rtype
        } else {
            // Blank values, rather than removed keys, overwrite room data left in the shared map
            // by an earlier room event.
            map["rid"] = ""
            map["ruid"] = ""
            map["rfid"] = ""
            map["rtype"] = ""
        }
        map["sseq"] = CacheUtil.mySeatSeq
        YLog.v("=====getStatisticsCommonParam=", map.toString())
        return map
    }
}
