/*
 * Lists the actions a web bridge can ask of its host: navigating, closing, running scripts,
 * reloading, sharing and toggling pull-to-refresh, plus queries for config and home state.
 */
package com.sohu.qyx.common.ui.view.webapp.listener

import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.ysbing.yshare_base.YShareConfig

interface WebViewJsListener {
    fun goBack()
    fun close()
    fun isHome(): Boolean
    fun onOccupyEvent(occupyType: Int)
    fun getWebConfig(): QFWebViewConfig
    fun executeJs(js: String)
    fun goUrl(url: String)
    fun reload()
    fun showShareDialog(shareConfig: YShareConfig)
    fun toggleRefresh(refresh: Boolean)
}
