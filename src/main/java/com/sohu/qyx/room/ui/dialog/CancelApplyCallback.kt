/*
 * Toasts a fixed withdrawal text for code 200 and otherwise the message passed in.
 */
package com.sohu.qyx.room.ui.dialog

import com.sohu.qyx.common.util.ToastUtils

object CancelApplyCallback : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        ToastUtils.showMessage(if (code == 200) "取消申请成功" else msg)
    }
}
