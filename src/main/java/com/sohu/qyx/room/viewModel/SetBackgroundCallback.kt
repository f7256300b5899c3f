/*
 * Passes the code and message of a background-change reply to the caller's lambda and logs the
 * data, leaving the caller to judge success.
 */
package com.sohu.qyx.room.viewModel

import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class SetBackgroundCallback(private val callback: (code: Int?, message: String) -> Unit) : ResponseCallback<String>() {

    override fun onResponse(resultBean: ResultBean<String>) {
        callback.invoke(resultBean.code, resultBean.message)
        addRoomLog("set background response -> ${resultBean.data}")
    }
}
