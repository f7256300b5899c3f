/*
 * Bridges JavaScript calls from a WebView page to a QFWebEventListener. Each @JavascriptInterface
 * method wraps its arguments in a block handed to ThreadHelper's doInMainThread, and that block
 * calls the matching listener method. The javaFunction overloads with one, two or three strings
 * map to the three wvHasClickEvent overloads.
 */
package com.sohu.qyx.common.ui.view.webapp.js

import android.webkit.JavascriptInterface

import com.sohu.qyx.common.ui.view.webapp.listener.QFWebEventListener

import com.sohu.passport.utils.thread.ThreadHelper

class QFWebJsEvent(private val listener: QFWebEventListener) {

    /**
     * WebView invokes JavascriptInterface methods on its own background thread, not the UI thread,
     * so every method hops threads before reaching the listener.
     */
    @JavascriptInterface
    fun javaFunction(type: String) {
        ThreadHelper.getInstance().doInMainThread {
            listener.wvHasClickEvent(type)
        }
    }

    @JavascriptInterface
    fun javaFunction(type: String, paramsJson: String) {
        ThreadHelper.getInstance().doInMainThread {
            listener.wvHasClickEvent(type, paramsJson)
        }
    }

    @JavascriptInterface
    fun javaFragment(type: String, url: String) {
        ThreadHelper.getInstance().doInMainThread {
            listener.wvFragmentClickEvent(type, url)
        }
    }

    @JavascriptInterface
    fun javaFunction(type: String, paramsJson: String, jsListener: String) {
        ThreadHelper.getInstance().doInMainThread {
            listener.wvHasClickEvent(type, paramsJson, jsListener)
        }
    }

    @JavascriptInterface
    fun javaShow(type: String, roomId: String) {
        ThreadHelper.getInstance().doInMainThread {
            listener.wvShowClickEvent(type, roomId)
        }
    }

}
