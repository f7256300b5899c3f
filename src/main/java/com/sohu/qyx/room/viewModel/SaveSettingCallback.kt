/*
 * Handles the reply to a room-settings save: on code 200 it dismisses the dialog and toasts a
 * fixed success text, otherwise it toasts the server message, then logs the data either way.
 */
package com.sohu.qyx.room.viewModel

import androidx.fragment.app.DialogFragment
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class SaveSettingCallback(private val dialog: DialogFragment) : ResponseCallback<String>() {

    override fun onResponse(resultBean: ResultBean<String>) {
        val message = if (resultBean.code == 200) {
            // Dismissing with state loss allowed avoids an exception if the reply arrives after
            // the host has saved its state.
            dialog.dismissAllowingStateLoss()
            "保存成功"
        } else {
            resultBean.message
        }

        ToastUtils.showMessage(message)
        addRoomLog("saveSetting response -> ${resultBean.data}")
    }
}
