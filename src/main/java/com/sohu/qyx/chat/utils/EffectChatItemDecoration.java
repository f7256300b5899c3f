/*
 * Fades the top edge of a RecyclerView. onDraw opens an offscreen layer before the items are
 * drawn, so the items draw into that layer. onDrawOver then masks the layer's top strip with a
 * gradient and composites it back onto the canvas. The two callbacks share layerSaveCount, so
 * onDraw must run before onDrawOver in the same frame, which is RecyclerView's own drawing order.
 */
package com.sohu.qyx.chat.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** 透明渐变
 * Fades out the top edge of the list by masking it with a transparent-to-opaque gradient.
 */
public class EffectChatItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    /**
     * DST_IN keeps the pixels already in the layer and scales their alpha by the source alpha, so
     * the gradient acts as a mask rather than paint.
     */
    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Alpha runs from 0 at y=0 to opaque black at y=70, and CLAMP keeps it opaque below 70, so in
     * the 120-pixel rect only the top 70 pixels fade.
     */
    public final LinearGradient fadeGradient = new LinearGradient(0, 0, 0, 70, new int[]{0, Color.BLACK}, null, Shader.TileMode.CLAMP);
    public int layerSaveCount;

    public EffectChatItemDecoration() {
        super();
    }

    @Override public void onDrawOver(Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);

        if (state.getItemCount() > 0) {
            paint.setXfermode(xfermode);
            paint.setShader(fadeGradient);
            // For example, at y=35 the mask alpha is about half, so item pixels there end up about
            // half transparent.
            canvas.drawRect(0, 0, recyclerView.getRight(), 120, paint);

            // Clearing the mode keeps DST_IN off the shared paint when onDraw passes it to
            // saveLayer in the next frame.
            paint.setXfermode(null);
            canvas.restoreToCount(layerSaveCount);
        }
    }

    @Override public void onDraw(Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        // The layer covers the whole view, and the returned count is what onDrawOver restores to
        // composite it.
        layerSaveCount = canvas.saveLayer(0, 0, recyclerView.getWidth(), recyclerView.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
