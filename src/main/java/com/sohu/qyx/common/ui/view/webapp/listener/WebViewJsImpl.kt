/*
 * Carries out bridge requests against one WebView, its QFWebViewDialog and its QFWebViewClient.
 * Script and URL loads are scheduled onto the UI thread because callers may come from other
 * threads. goBack walks back through the WebView history and falls back to close, which dismisses
 * the dialog unless its config sets embed. Share requests open a ShareDialog and report each
 * successful share with a channel code.
 */
package com.sohu.qyx.common.ui.view.webapp.listener

import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sohu.qyx.common.ui.dialog.ShareDialog
import com.sohu.qyx.common.ui.view.webapp.QFWebViewClient
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.BaseNetUtil
import com.ysbing.yshare_base.YShareConfig

import com.sohu.passport.utils.thread.ThreadHelper

class WebViewJsImpl(
    private val activity: FragmentActivity?,
    private val mWebViewDialog: QFWebViewDialog,
    private val mWebViewClient: QFWebViewClient,
    private val mWebView: WebView
) : WebViewJsListener {

    override fun close() {
        // When embed is set the dialog stays open, so goBack at the start of the history has no
        // visible effect.
        if (mWebViewDialog.mConfig.embed) return
        mWebViewDialog.dismiss()
    }

    /**
     * This only acts when the WebView's direct parent is a SwipeRefreshLayout; otherwise the as?
     * cast yields null and nothing changes.
     */
    override fun toggleRefresh(refresh: Boolean) {
        (mWebView.parent as? SwipeRefreshLayout)?.isEnabled = refresh
    }

    override fun isHome(): Boolean {
        return mWebViewClient.isHome()
    }

    override fun onOccupyEvent(type: Int) {

    }

    override fun getWebConfig(): QFWebViewConfig {
        return mWebViewDialog.mConfig
    }

    override fun executeJs(js: String) {
        // post runs the load on the WebView's UI thread, and the javascript: scheme makes loadUrl
        // evaluate js in the current page instead of navigating away.
        mWebView.post {
            mWebView.loadUrl("javascript:$js")
        }
    }

    override fun goUrl(url: String) {
        ThreadHelper.getInstance().doInMainThread {
            mWebView.loadUrl(url)
        }
    }

    override fun reload() {
        mWebViewDialog.reload()
    }

    override fun showShareDialog(shareConfig: YShareConfig) {
        // With a null activity there is no fragment manager, so no dialog is shown.
        activity?.let {
            val shareDialog = ShareDialog.newInstance(shareConfig)
            shareDialog.setShareListenerCallBack { shareChannel, shareResult, bundle ->
                if (shareResult == YShareConfig.ShareResult.SHARE_RESULT_SUCCESS) {

                    // report codes: 1 friends, 2 moments, 3 QQ, 4 QZone
                    val type: Int
                    // Channels not listed here are reported with Int.MAX_VALUE, and failed or
                    // cancelled shares are not reported at all.
                    when (shareChannel) {
                        YShareConfig.ShareChannel.CHANNEL_FRIENDS -> {
                            type = 1
                        }
                        YShareConfig.ShareChannel.CHANNEL_MOMENTS -> {
                            type = 2
                        }
                        YShareConfig.ShareChannel.CHANNEL_QQ -> {
                            type = 3
                        }
                        YShareConfig.ShareChannel.CHANNEL_QZONE -> {
                            type = 4
                        }
                        else -> {
                            type = Int.MAX_VALUE
                        }
                    }
                    BaseNetUtil.shareReport(to = type, shareUrl = shareConfig.shareUrl)
                }
            }
            shareDialog.show(it.supportFragmentManager, "share")
        }
    }

    override fun goBack() {
        ThreadHelper.getInstance().doInMainThread {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                close()
            }
        }
    }

}
