/*
 * Holds a room's websocket connection details and builds the connect URL from them plus selected
 * app cookie entries.
 */
package com.sohu.qyx.chat.last.model

import androidx.annotation.Keep

import com.sohu.qyx.common.util.CacheUtil

@Keep
data class ChatInfo(var ws: String?, var uid: String?, var roomId: Int, var recon: Boolean) {

     fun getUrl(reConn: Int): String {
        // Example: rid=12 and reConn=0 give ws?ts=<now>&rid=12&plat=1&reConn=0&, with a fresh
        // millisecond timestamp on each call.
        val sb = StringBuilder("$ws?ts=${System.currentTimeMillis()}&rid=$roomId&plat=1&reConn=$reConn&")
        try {
            CacheUtil.appCookie?.let { it1 ->
                it1.split(";").forEach {
                    if (it.startsWith("member_id")) {
                        sb.append("$it&")
                    } else if (it.startsWith("pass_hex")) {
                        sb.append("$it&")
                    } else if (it.startsWith("qfInfo")) {
                        // qfInfo is appended with no trailing &, unlike the two entries above.
                        sb.append(it)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sb.toString()
    }
}
