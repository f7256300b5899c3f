/*
 * Contract for registering and unregistering socket push listeners by url.
 */
package com.sohu.qyx.common.socket.ws

interface IWsEventHandler {
    fun registerListener(url: String)

    fun unregisterListener(url: String)

    fun setWsUrlAndRegister(url: String)
}
