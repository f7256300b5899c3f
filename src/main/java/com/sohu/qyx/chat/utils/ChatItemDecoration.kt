/*
 * Adds vertical spacing around chat rows and fades out the top of the list. onDraw opens an
 * offscreen layer before the rows are drawn, and onDrawOver masks that layer with a vertical
 * gradient and then composites it back. The two draw calls work as a pair, linked through
 * saveLayerId.
 */
package com.sohu.qyx.chat.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Xfermode
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatItemDecoration(private val offset: Int = 0) : RecyclerView.ItemDecoration() {
    var saveLayerId: Int = 0
    var paint: Paint = Paint()
    /**
     * DST_IN keeps the drawn rows only as opaque as the gradient is at each point.
     */
    var xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    //背景渐变
    var gradient = LinearGradient(
        0f, 0f, 0f, 70f,
        intArrayOf(Color.TRANSPARENT, Color.BLACK),
        null, Shader.TileMode.CLAMP
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Throws unless the list uses a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // Every row gets offset above it; only the last adapter position also gets offset below.
        if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
            outRect.bottom = offset
        }
        outRect.top = offset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        saveLayerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (state.itemCount > 0) {
            paint.xfermode = xfermode
            paint.shader = gradient
            c.drawRect(0f, 0f, parent.right.toFloat(), 120f, paint)
            paint.xfermode = null
            c.restoreToCount(saveLayerId)
        }
    }
}
