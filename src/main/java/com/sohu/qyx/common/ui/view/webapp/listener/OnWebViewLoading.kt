/*
 * Base hooks for WebView load stages; each one does nothing by default.
 */
package com.sohu.qyx.common.ui.view.webapp.listener

abstract class OnWebViewLoading {

    open fun onStart() {}

    open fun onSuccess() {

    }

    open fun onError() {

    }

    open fun onFinish() {

    }
}
