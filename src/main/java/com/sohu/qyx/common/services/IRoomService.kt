/*
 * Provider contract, looked up through ARouter, for room actions keyed by an Int room id;
 * enterRoom's notify defaults to 0 when omitted.
 */
package com.sohu.qyx.common.services

import com.alibaba.android.arouter.facade.template.IProvider

interface IRoomService : IProvider {
    fun removeWindow()
    fun finishRoomActivity()
    fun enterRoom(roomId: Int, notify: Int = 0)
    fun preload(roomId: Int)
}
