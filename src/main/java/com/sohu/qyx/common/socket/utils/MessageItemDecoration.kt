/*
 * Adds spacing around rows and fades the top of the list. onDraw opens an offscreen layer before
 * rows are drawn, and onDrawOver masks it with a vertical gradient, then restores. The mask must
 * be drawn while that layer is still open.
 */
package com.sohu.qyx.common.socket.utils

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

class MessageItemDecoration(private val offset : Int = 0) : RecyclerView.ItemDecoration(){

    private var mPaint : Paint = Paint()
    private var mXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    /**
     * Alpha rises from 0 at y=0 to full at y=70 and stays full below, because of CLAMP.
     */
    private var mLinearGradient : LinearGradient = LinearGradient(0f, 0f, 0f, 70f, intArrayOf(Color.TRANSPARENT, Color.BLACK), null ,Shader.TileMode.CLAMP)
    private var mLayerId : Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Requires a LinearLayoutManager; any other manager fails this cast.
        val manager: LinearLayoutManager = parent.layoutManager as LinearLayoutManager
        // Every row gets a top offset; only the last adapter position also gets a bottom offset.
        if (parent.getChildAdapterPosition(view) == manager.itemCount - 1) {
            outRect.bottom = offset
        }
        outRect.top = offset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        //每次draw itemView之前，保存下当前画布状态
        mLayerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), mPaint, Canvas.ALL_SAVE_FLAG)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (state.itemCount > 0) {
            // DST_IN keeps the drawn rows scaled by the gradient's alpha, so content at the very
            // top becomes transparent.
            mPaint.xfermode = mXfermode
            mPaint.shader = mLinearGradient
            // The rect is 120 tall, but rows between 70 and 120 stay unchanged because the clamped
            // gradient is opaque there.
            c.drawRect(0f, 0f, parent.right.toFloat(), 120f, mPaint)
            // Cleared so the next saveLayer in onDraw, which reuses mPaint, doesn't composite with
            // DST_IN.
            mPaint.xfermode = null
            //每次draw完itemView之后，重置画布位原来的状态
            c.restoreToCount(mLayerId)
        }
    }

}
