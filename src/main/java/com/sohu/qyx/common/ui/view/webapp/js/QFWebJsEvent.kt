package com.sohu.qyx.common.ui.view.webapp.js

import android.webkit.JavascriptInterface

import com.sohu.qyx.common.ui.view.webapp.listener.QFWebEventListener

import u3.d_2

class QFWebJsEvent(private val listener: QFWebEventListener) {

    @JavascriptInterface
    fun javaFunction(type: String) {
        d_2.d {
            listener.wvHasClickEvent(type)
        }
    }

    @JavascriptInterface
    fun javaFunction(type: String, paramsJson: String) {
        d_2.d {
            listener.wvHasClickEvent(type, paramsJson)
        }
    }

    @JavascriptInterface
    fun javaFragment(type: String, url: String) {
        d_2.d {
            listener.wvFragmentClickEvent(type, url)
        }
    }

    @JavascriptInterface
    fun javaFunction(type: String, paramsJson: String, jsListener: String) {
        d_2.d {
            listener.wvHasClickEvent(type, paramsJson, jsListener)
        }
    }

    @JavascriptInterface
    fun javaShow(type: String, roomId: String) {
        d_2.d {
            listener.wvShowClickEvent(type, roomId)
        }
    }

}
