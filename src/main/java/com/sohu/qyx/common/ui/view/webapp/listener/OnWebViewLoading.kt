package com.sohu.qyx.common.ui.view.webapp.listener

abstract class OnWebViewLoading {

    fun onStart() {}

    fun onSuccess() {

    }

    open fun onError() {

    }

    open fun onFinish() {

    }
}
