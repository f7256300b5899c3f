/*
 * Static Android view helpers that gray out a view through a layer paint, convert between dp and
 * px with the system display density, and read the screen size.
 */
package com.sohu.qyx.common.util

import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

class UIHelper {
    companion object {
        fun setViewGray(view: View?) {
            val paint = Paint()

            val saturationMatrix = ColorMatrix()
            saturationMatrix.setSaturation(0f)

            paint.colorFilter = ColorMatrixColorFilter(saturationMatrix)
            // A hardware layer drawn with a zero-saturation color filter renders the view and its
            // children in grayscale; a null view is skipped.
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        inline fun px2dip(pxValue: Float): Int {
            val scale: Float = Resources.getSystem().displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest value: 31 px at density 2.0 gives
            // 15.5 + 0.5 = 16.
            return (pxValue / scale + 0.5f).toInt()
        }

        inline fun dip2px(dpValue: Float): Int {
            val scale: Float = Resources.getSystem().displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * These sizes come from the system display metrics, not from the current window or
         * activity.
         */
        val screenWidth : Int
        get() = Resources.getSystem().displayMetrics.widthPixels

        val screenHeight : Int
        get() = Resources.getSystem().displayMetrics.heightPixels
    }
}
