/*
 * Holds the route path strings for screens, dialogs, fragments and services, grouped by module,
 * and wraps ARouter navigation to them. Both routerNavigation overloads build a Postcard and apply
 * their optional settings: flags and green channel in the first, and also group, transitions and
 * options compat in the second. Each then hands params to buildParams, which copies every entry
 * onto the Postcard by its runtime type before navigation starts. Nothing is stored between calls;
 * each call builds and sends its own Postcard.
 */
package com.sohu.qyx.common.util

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

object RouterPath {

    /**
     * Each nested object keeps its module prefix private and exposes full paths built from it, so
     * every route starts with that module's segment; for example, DIALOG_CREATE_PARTY is
     * /main/dialog/createParty.
     */
    object Main {
        private const val MAIN = "/main"
        const val DIALOG_CHOOSE_PARTY_TYPE = "$MAIN/dialog/choosePartyType"
        const val DIALOG_CREATE_PARTY = "$MAIN/dialog/createParty"
        const val FRAGMENT_MAIN_PARTY = "$MAIN/fragment/main_party"
        const val TEENAGERS_MODE_REMIND = "$MAIN/dialog/teenagersRemindDialog"
        /**
         * Written out in full rather than built from MAIN, but it resolves to the same /main
         * prefix as its neighbours.
         */
        const val ACTIVITY_MAIN = "/main/activity/main"
        const val ACTIVITY_WEBVIEW = "/main/activity/webview"
        const val MAIN_SERVICE = "$MAIN/service"
    }

    object Message {
        private const val MSG = "/message"
        const val ACTIVITY_CHAT_SETTING = "$MSG/ui/activity/ChatSetting"
        const val ACTIVITY_MESSAGE_LIST = "$MSG/ui/activity/messageList"
        const val ACTIVITY_MESSAGE_SETTING = "$MSG/ui/activity/messageSetting"
        const val ACTIVITY_MESSAGE_PRIVATE = "$MSG/ui/activity/messagePrivate"
        const val ACTIVITY_PERSONAL_INFO = "$MSG/ui/activity/personalDetail"
        const val ACTIVITY_MESSAGE_CONTACT = "$MSG/ui/activity/contact"
        const val ACTIVITY_SYS_MSG = "$MSG/ui/activity/messageSys"
    }

    object Room {
        private const val ROOM = "/room"
        const val ROOM_SERVICE = "$ROOM/service"
        const val ACTIVITY_REPORT = "$ROOM/activity/report"
    }

    object User {
        private const val USER = "/user"
        const val USER_SERVICE = "$USER/service"
        const val DIALOG_EDIT = "$USER/dialog/edit"
        const val FRAGMENT_ME = "$USER/fragment/MeFragment"
        const val ACTIVITY_JOIN_THE_GUILD = "$USER/activity/joinTheGuild"
        const val ACTIVITY_MY_BACKPACK = "$USER/activity/MyBackpackActivity"
        const val ACTIVITY_AUTH = "$USER/activity/userAuth"
        const val ACTIVITY_RECHARGE_CENTER = "$USER/activity/rechargeCenter"
        const val TEENAGERS_MODE = "$USER/activity/teenagersMode"
        const val TEENAGERS_MODE_SUCCESS = "$USER/dialog/teenagersModeSuccess"
    }

    /**
     * Copies each map entry onto the postcard and returns that same postcard; a null or empty map
     * leaves it untouched. The when branches are tried top to bottom, so their order decides the
     * call: a List, Map or Set goes to withObject even if it is also Serializable, and only after
     * that are Parcelable and Serializable tried. A Bundle value is merged whole with with(), so
     * its key is ignored.
     */
    private fun buildParams(postcard: Postcard, params: Map<String, Any>?): Postcard {
        if (!params.isNullOrEmpty()) {
            params.forEach { (key, p) ->
                when (p) {
                    is String -> postcard.withString(key, p)
                    is Int -> postcard.withInt(key, p)
                    is Boolean -> postcard.withBoolean(key, p)
                    is Long -> postcard.withLong(key, p)
                    is Float -> postcard.withFloat(key, p)
                    is Double -> postcard.withDouble(key, p)
                    is ByteArray -> postcard.withByteArray(key, p)
                    is Bundle -> postcard.with(p)
                    is List<*>, is Map<*, *>, is Set<*> -> postcard.withObject(key, p)
                    is Parcelable -> postcard.withParcelable(key, p)
                    is Serializable -> postcard.withSerializable(key, p)
                    else -> postcard.withObject(key, p)
                }
            }
        }
        return postcard
    }

    /**
     * Plain navigation with no activity, request code or callback. Flags and green channel are set
     * before the params are added, then navigation() starts the route at once.
     */
    fun routerNavigation(
        path: String,
        params: Map<String, Any>? = null,
        flag: Int? = null,
        greenChannel: Boolean = false,
    ) {
        val postcard = ARouter.getInstance().build(path).apply {
            flag?.let { withFlags(it) }
            if (greenChannel) {
                greenChannel()
            }
        }
        buildParams(postcard, params).navigation()
    }

    /**
     * Full-control navigation. With a path, an explicit group replaces the one ARouter would
     * derive from the path, and a transition is set only when both enterAnim and exitAnim are
     * given. In the uri branch, flag, group, animations, compat and greenChannel are all ignored
     * and only params are applied. Either branch ends in navigation with the given activity,
     * requestCode and callback.
     */
    fun routerNavigation(
        path: String? = null,
        params: Map<String, Any>? = null,
        activity: Activity? = null,
        requestCode: Int = -1,
        callback: NavigationCallback? = null,
        group: String? = null,
        uri: Uri? = null,
        flag: Int? = null,
        enterAnim: Int? = null,
        exitAnim: Int? = null,
        compat: ActivityOptionsCompat? = null,
        greenChannel: Boolean = false,
    ) {
        // Without a path the route is resolved from the uri
        if (path.isNullOrEmpty()) {
            ARouter.getInstance().build(uri).apply {
                buildParams(this, params)
            }
        } else {
            ARouter.getInstance().run {
                if (group.isNullOrEmpty()) {
                    build(path)
                } else {
                    build(path, group)
                }
            }.apply {
                flag?.let { withFlags(it) }
                if (enterAnim != null && exitAnim != null) {
                    withTransition(enterAnim, exitAnim)
                }
                compat?.let { withOptionsCompat(it) }
                if (greenChannel) {
                    greenChannel()
                }
                buildParams(this, params)
            }
        }.navigation(activity, requestCode, callback)
    }
}
