/*
 * Handles the reply to an admin unblock request: it logs the raw response with the uid, shows a
 * toast, and runs the caller's callback on success.
 */
package com.sohu.qyx.room.viewModel

import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class KickForbidCallback(val uid: String, val callback: () -> Unit) : ResponseCallback<String>() {
    override fun onResponse(resultBean: ResultBean<String>) {
        addRoomLog("kickForbid uid:${uid} response -> ${resultBean.response}")
        // Any status other than 200 shows the server's message instead and skips the callback.
        if (resultBean.status == 200) {
            ToastUtils.showMessage("解除成功")
            callback.invoke()
        } else {
            ToastUtils.showMessage(resultBean.message)
        }
    }
}
