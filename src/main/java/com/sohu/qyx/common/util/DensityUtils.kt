package com.sohu.qyx.common.util

import android.content.res.Resources

/**
 * dp to px at the system display density, rounded to the nearest pixel like UIHelper.dip2px.
 * Callers that need a float pixel size convert the result.
 */
object DensityUtils {
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int = dp2px(dpValue)
}
