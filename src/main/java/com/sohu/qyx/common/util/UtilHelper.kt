/*
 * Converts between dp and px using the context's screen density, rounding to the nearest whole
 * number.
 */
package com.sohu.qyx.common.util

import android.content.Context

class UtilHelper {
    companion object {
        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 px 的单位 转成为 dp
         */
        fun px2dip(context: Context, pxValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }

    }
}
