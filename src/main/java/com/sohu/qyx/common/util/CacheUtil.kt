/*
 * Persists app settings and login state in MMKV behind Kotlin properties. Most properties keep an
 * in-memory field that only their setter fills, and their getter falls back to reading storage,
 * decoding stored JSON objects with Gson. A few counters and the version skip the field and read
 * storage on every get. Device, privacy, launch and UI data live in the default MMKV instance.
 * User info, passport and cookie live in the "user" instance, which clearAll wipes. Setting
 * passportInfo extracts cookies from its headers into appCookie, and isLogin requires both a
 * stored uid and that cookie.
 */
package com.sohu.qyx.common.util

import android.text.TextUtils
import com.google.gson.Gson
import com.sohu.qyx.common.data.BannerEntityItem
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.data.MyGuildEntity
import com.sohu.qyx.common.data.PassportInfo
import com.sohu.qyx.common.data.SkinSwitch
import com.sohu.qyx.common.data.StatisticsRoomBean
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.services.ILoginService
import com.tencent.mmkv.MMKV
import hash.HashUtil
import okhttp3.Headers
import router.ARouterHelper
import java.util.Calendar

object CacheUtil {
    private const val KEY_UNID = "unid"

    private const val KEY_AGREE_PRIVACY = "key_agree_privacy"

    /**
     * 是否隐私协议同意
     */
    var agreePrivacy: Boolean? = null
        get() {
            // The value has three states, and it stays null until the user has answered, so
            // callers can tell an unanswered prompt from a refusal. A stored answer is returned
            // without being cached in the field.
            if (field == null) {
                return if (defaultKv.containsKey(KEY_AGREE_PRIVACY)) {
                    defaultKv.decodeBool(KEY_AGREE_PRIVACY)
                } else {
                    null
                }
            }
            return field
        }
        set(value) {
            field = value
            // Null is kept only in memory, so assigning null never erases a stored answer.
            if (value != null) {
                defaultKv.encode(KEY_AGREE_PRIVACY, value)
            }
        }

    /**
     * The device id is produced only when privacy consent is true. With null or false consent, the
     * getter returns the field untouched and never calls getWidevineID.
     */
    var unid: String? = null
        get() {
            agreePrivacy?.let {
                if (field == null && it) {
                    // A stored id wins; otherwise the Widevine id is fetched once and persisted,
                    // so later launches reuse the same value.
                    val unid = if (defaultKv.containsKey(KEY_UNID)) {
                        defaultKv.decodeString(KEY_UNID)
                    } else {
                        val widevineID = StringUtils.getWidevineID()
                        defaultKv.encode(KEY_UNID, widevineID)
                        widevineID
                    }
                    // Caching in the field means storage is consulted only on the first consenting
                    // read.
                    field = unid
                }
            }
            return field
        }

    private const val START_UP_ID = "start_up_id"

    var startUpId: String? = null
        get() {
            // Returns the stored id when present; otherwise it hashes the current time, unid and a
            // fixed suffix. Only the setter writes a value to the field or to storage.
            if (field == null) {
                val startUpId = if (defaultKv.containsKey(START_UP_ID)) {
                    defaultKv.decodeString(START_UP_ID)
                } else {
                    val sign =
                        System.currentTimeMillis().toString() + unid + "qyxapp"
                    HashUtil.hash(sign)
                }
                return startUpId
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(START_UP_ID, value)
        }

    private const val WS_PRIVATE_URL = "privateUrl"

    var wsPrivateUrl: String? = null
        get() {
            // Falls back to a built-in default address when nothing has been stored.
            if (field == null) {
                return if (defaultKv.containsKey(WS_PRIVATE_URL)) {
                    defaultKv.decodeString(WS_PRIVATE_URL)
                } else {
                    "ws://ws.example/private/connector"
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(WS_PRIVATE_URL, value)
        }

    private const val CUSTOMER_SERVICE_QQ = "customerServiceQQ"
    var customerServiceQQ: String? = null
        get() {
            if (field == null) {
                // When the key is missing, this returns an empty string rather than null.
                return if (defaultKv.containsKey(CUSTOMER_SERVICE_QQ)) {
                    defaultKv.decodeString(CUSTOMER_SERVICE_QQ)
                } else {
                    ""
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(CUSTOMER_SERVICE_QQ, value)
        }

    private const val MUSIC_LIST = "music_list"
    var currentMusicList: String? = null
        get() {
            if (field == null) {
                return if (defaultKv.containsKey(MUSIC_LIST)) {
                    defaultKv.decodeString(MUSIC_LIST)
                } else {
                    null
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(MUSIC_LIST, value)
        }

    private const val INSTALL_FROM = "install_from"
    var installFrom: String? = null
        get() {
            if (field == null) {
                return if (defaultKv.containsKey(INSTALL_FROM)) {
                    defaultKv.decodeString(INSTALL_FROM)
                } else {
                    null
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(INSTALL_FROM, value)
        }

    private const val BEFORE_VERSION = "before_version"

    /**
     * The getter always reads storage and ignores the field; MMKV returns 0 for a missing key, so
     * a fresh install reads 0.
     */
    var beforeVersion: Int = 0
        set(value) {
            field = value
            defaultKv.encode(BEFORE_VERSION, value)
        }
        get() {
            return defaultKv.decodeInt(BEFORE_VERSION)
        }

    private const val KEY_OPEN_WINDOW_DAY = "open_window_day"

    /**
     * 是否每天启动弹出
     */
    var showOpenWindow: Boolean? = null
        get() {
            // With no in-memory answer, this compares today's day of month with the stored one:
            // stored 5 and today 6 gives true, while stored 6 and today 6 gives false. A missing
            // key reads as 0, which no day of month equals, so the first launch gets true.
            return field ?: (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != defaultKv.decodeInt(
                KEY_OPEN_WINDOW_DAY,
                0
            ))
        }
        set(value) {
            field = value
            // Any assignment, true or false, stamps today's day, which turns the fallback answer
            // false for the rest of that day.
            defaultKv.encode(KEY_OPEN_WINDOW_DAY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        }

    private const val KEY_LAST_LAUNCH_DAY = "last_launch_day"

    /**
     * 防沉迷是否要弹窗
     */
    var showTeenagersRemind: Boolean? = null
        get() {
            // Uses the same day-stamp scheme as showOpenWindow but under its own key, so the two
            // prompts are tracked separately.
            return field ?: (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != defaultKv.decodeInt(
                KEY_LAST_LAUNCH_DAY,
                0
            ))
        }
        set(value) {
            field = value
            defaultKv.encode(KEY_LAST_LAUNCH_DAY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        }

    private const val MY_SEAT_SEQ = "my_seat_seq"

    /**
     * 坐席seq信息
     */
    var mySeatSeq: String? = null
        get() {
            if (field == null) {
                return if (defaultKv.containsKey(MY_SEAT_SEQ)) {
                    defaultKv.decodeString(MY_SEAT_SEQ)
                } else {
                    ""
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(MY_SEAT_SEQ, value)
        }

    /**
     * 首充礼包信息
     */
    var firstChargeEntity: FirstChargeEntity? = null
        get() {
            // Missing or empty JSON yields null. A decoded object is returned but not kept in the
            // field, so each read before a set parses the JSON again.
            if (null == field) {
                val json = defaultKv.decodeString("firstChargeEntity")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, FirstChargeEntity::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            // Gson writes null as the text "null", which decodes back to null on the next read.
            defaultKv.encode("firstChargeEntity", Gson().toJson(value))
        }

    /** 皮肤开关 */
    var skinSwitch: SkinSwitch? = null
        get() {
            if (null == field) {
                val json = defaultKv.decodeString("skinSwitch")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, SkinSwitch::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode("skinSwitch", Gson().toJson(value))
        }

    /**
     * 我的公会信息
     */
    var myGuild: MyGuildEntity? = null
        get() {
            if (null == field) {
                val json = defaultKv.decodeString("myGuildEntity")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, MyGuildEntity::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode("myGuildEntity", Gson().toJson(value))
        }

    /**
     * 首页开屏
     */
    var openBannerEntity: BannerEntityItem? = null
        get() {
            if (null == field) {
                val json = defaultKv.decodeString("openBannerEntity")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, BannerEntityItem::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode("openBannerEntity", Gson().toJson(value))
        }

    /**
     * 安装渠道信息
     */
    var firstFrom: String? = null
        get() {
            if (null == field) {
                // Unlike the JSON-backed properties, a missing key is checked explicitly and gives
                // null.
                val data = if (defaultKv.containsKey(FIRST_FROM)) {
                    defaultKv.decodeString(FIRST_FROM)
                } else {
                    null
                }
                return data
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode(FIRST_FROM, value)
        }

    /**
     * 直播间统计信息
     */
    var statisticsRoomBean: StatisticsRoomBean? = null
        get() {
            if (field == null) {
                val json = defaultKv.decodeString("statisticsRoomInfo")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, StatisticsRoomBean::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            defaultKv.encode("statisticsRoomInfo", Gson().toJson(value))
        }

    fun clearAll() {
        // The setters run first and may write to the user store, so clearing userKv last also
        // wipes those writes. The default store is not touched.
        userInfo = null
        // appCookie has no custom setter, so this clears only the field; the stored cookie goes
        // with userKv.clearAll.
        appCookie = null
        passportInfo = null
        userKv.clearAll()
    }

    fun isLogin(): Boolean {
        // Login needs both a uid and a cookie. If either is missing, this opens the login flow
        // through the login service and returns false.
        if (userInfo?.uid.isNullOrEmpty() || appCookie.isNullOrEmpty()) {
            //跳转登录页面登录
            ARouterHelper
                .getInstance()
                .getService(ILoginService::class.java)
                .login()
            return false
        }
        return true
    }

    fun isLoginNoNavigation(): Boolean {
        // Same check as isLogin, but it never opens the login flow.
        return !(userInfo?.uid.isNullOrEmpty() || appCookie.isNullOrEmpty())
    }

    private const val UN_READ_MSG_COUNT = "un_read_msg_count"

    /**
     * 消息未读
     */
    var unReadMsgCount: Int = 0
        set(value) {
            // Like the other unread counters, the getter reads storage each time and returns 0 for
            // a missing key.
            field = value
            defaultKv.encode(UN_READ_MSG_COUNT, value)
        }
        get() {
            return defaultKv.decodeInt(UN_READ_MSG_COUNT)
        }

    private const val UN_READ_FANS_COUNT = "un_read_fans_count"

    /**
     * 粉丝未读
     */
    var unReadFansCount: Int = 0
        set(value) {
            field = value
            defaultKv.encode(UN_READ_FANS_COUNT, value)
        }
        get() {
            return defaultKv.decodeInt(UN_READ_FANS_COUNT)
        }

    private const val UN_READ_SYS_MSG_COUNT = "un_read_sys_msg_count"

    /**
     * 系统消息未读
     */
    var unReadSysMsgCount: Int = 0
        set(value) {
            field = value
            defaultKv.encode(UN_READ_SYS_MSG_COUNT, value)
        }
        get() {
            return defaultKv.decodeInt(UN_READ_SYS_MSG_COUNT)
        }


    private fun saveCookies(headers: Headers?) {
        // Keeps only each cookie's name=value pair and joins them with semicolons: "a=1; Path=/"
        // and "b=2" become "a=1;b=2;". With no Set-Cookie headers it returns early and leaves the
        // existing cookie in place.
        val cookies = headers?.values("Set-Cookie")
        if (cookies.isNullOrEmpty()) {
            return
        }
        val stringBuilder = StringBuilder()
        for (cookie in cookies) {
            // 只保留第一个分号前的 name=value 部分
            val end = cookie.indexOf(";")
            val cookieCon = if (end >= 0) cookie.substring(0, end) else cookie
            stringBuilder.append(cookieCon).append(";")
        }
        // Updates the field as well as storage, so the appCookie getter sees the new value at
        // once.
        appCookie = stringBuilder.toString()
        userKv.encode("cookie", appCookie)
    }

    /**
     * Lazy, so the store is opened only on first use; MMKV must already be initialized by then.
     */
    private val defaultKv: MMKV by lazy {
        MMKV.defaultMMKV()
    }
    /**
     * A separate store for per-user data, so clearAll can drop it without touching device
     * settings.
     */
    private val userKv: MMKV by lazy {
        MMKV.mmkvWithID("user")
    }

    private const val FIRST_FROM = "first_from"


    var userInfo: UserInfo? = null
        get() {
            if (field == null) {
                val json = userKv.decodeString("info")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, UserInfo::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            userKv.encode("info", Gson().toJson(value))
        }

    var passportInfo: PassportInfo? = null
        set(value) {
            // Cookies are extracted before the passport is serialized. Assigning null keeps the
            // previously saved cookie, because saveCookies returns early on null headers.
            field = value
            saveCookies(value?.headers)
            userKv.encode("passport", Gson().toJson(value))
        }
        get() {
            if (field == null) {
                val json = userKv.decodeString("passport")
                return if (TextUtils.isEmpty(json)) {
                    null
                } else {
                    Gson().fromJson(json, PassportInfo::class.java)
                }
            }
            return field
        }

    var appCookie: String? = null
        get() {
            // saveCookies is the only code here that persists a cookie; direct assignment changes
            // just the in-memory field.
            return if (field == null) {
                userKv.decodeString("cookie")
            } else {
                field
            }
        }
}
