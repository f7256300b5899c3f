/*
 * Shows the message as a toast only when code isn't 200, and stays silent on success.
 */
package com.sohu.qyx.room.ui.dialog

import com.sohu.qyx.common.util.ToastUtils

object ErrorToastCallback : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        if (code != 200) {
            ToastUtils.showMessage(msg)
        }
    }
}
