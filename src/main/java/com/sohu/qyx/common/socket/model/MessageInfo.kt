/*
 * Holds the socket endpoint and user id, and builds the connect URL from them plus selected cookie
 * entries.
 */
package com.sohu.qyx.common.socket.model

import androidx.annotation.Keep
import com.sohu.qyx.common.util.CacheUtil

@Keep
data class MessageInfo(
    var ws: String? = "ws://im.example/private/connector",
    var uid: String?
) {
    fun getUrl(reConn: Int): String {
        // Example: with reConn 1 the prefix is ws?ts=<now>&plat=1&reConn=1&, and cookie parts
        // follow it.
        val sb = StringBuilder("${ws}?ts=${System.currentTimeMillis()}&plat=1&reConn=$reConn&")
        try {
            // Cookie pairs are split on ';' and kept only if they start with member_id, pass_hex
            // or qfInfo, in cookie order; qfInfo is appended without a trailing '&'.
            val headerMap = CacheUtil.appCookie?.split(";")
            headerMap?.forEach {
                when {
                    it.startsWith("member_id") -> {
                        sb.append(it + "&")
                    }

                    it.startsWith("pass_hex") -> {
                        sb.append(it + "&")
                    }

                    it.startsWith("qfInfo") -> {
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
