/*
 * Receives web page events by type, with optional JSON data and a callback name, plus pay result
 * codes.
 */
package com.sohu.qyx.common.ui.view.webapp.listener

interface QFWebEventListener {
    fun wvHasClickEvent(type: String)
    fun wvFragmentClickEvent(type: String, url: String)
    fun wvHasClickEvent(type: String, data: String?)
    fun wvHasClickEvent(type: String, data: String?, callback: String?)

    fun wvShowClickEvent(type: String, vararg data: String)
    /**
     * 支付回调
     */
    fun callbackPayResult(code: Int)
}
