/*
 * Generic socket packet envelope whose body type is picked by each use; fields start null or zero.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
class SocketPacketData<T> {
    /** 协议版本  */
    var ver: String? = null
    /** 操作码  */
    var op: String? = null
    /** 包序号  */
    var seq: Int = 0
    /** 数据包正文内容  */
    var body: T? = null

    /**
     * Written by hand because a plain class gets no generated toString.
     */
    override fun toString(): String {
        return "SocketPacketData(ver=$ver, op=$op, seq=$seq, body=$body)"
    }
}
