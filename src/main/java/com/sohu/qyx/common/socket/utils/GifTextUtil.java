/*
 * Keeps the last string passed to insertGif so that repeat calls with the same text return without
 * re-applying image spans. The drawable list and cache it owns are handed to GifExpressionUtil on
 * each call.
 */
package com.sohu.qyx.common.socket.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;

import java.util.Vector;

public class GifTextUtil {
    private Vector<Drawable> drawables;
    private String lastStr;

    private Context mContext;

    private final SparseArray<Drawable> cache; // 缓存

    public GifTextUtil(Context context) {
        mContext = context;
        drawables = new Vector<>();

        cache = new SparseArray<>();
    }

    public void destroy() {
        drawables.clear();
        drawables = null;
    }

    public void insertGif(String str, SpannableStringBuilder sb, boolean big) {
        // Only the string is compared, not the builder. A new builder holding the same text as the
        // previous call gets no spans unless setLastStr first changes the stored value.
        if (str.equals(lastStr)) {
            return;
        }
        lastStr = str;
        if (drawables.size() > 0) {
            drawables.clear();
        }
        GifExpressionUtil.getExpressionString(mContext, lastStr, cache, drawables, sb, big);
    }

    /**
     * Setting a value that differs from the next string, such as null, forces that next insertGif
     * call to run in full.
     */
    public void setLastStr(String lastStr) {
        this.lastStr = lastStr;
    }

}
