/*
 * Contract for taking a WebSocket URL and adding or removing listeners by a string key.
 */
package com.sohu.qyx.chat.last.ws

interface IWsEventHandler {
    fun setWsUrlAndRegister(wsUrl: String)
    fun registerListener(key: String)
    fun unregisterListener(key:String)
}
