/*
 * A View click handler that calls ActivityManger.finishAllActivity and then exits the process with
 * status 0.
 */
package com.sohu.qyx

import android.view.View
import com.sohu.qyx.common.manager.ActivityManger

/**
 * 退出按钮
 */
object ExitClick : (View) -> Unit {
    /**
     * 关闭所有界面
     */
    override fun invoke(it: View) {
        ActivityManger.finishAllActivity()
        System.exit(0)
        // Reached only if System.exit returns, so control never passes this point.
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

}
