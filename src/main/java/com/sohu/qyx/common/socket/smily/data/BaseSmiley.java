package com.sohu.qyx.common.socket.smily.data;

/**
 * One cell of the smiley panel: the text it inserts and its icon (-1 for the delete key).
 */
public class BaseSmiley {
    public final String code;
    public final int iconRes;
    public final boolean isGif;

    public BaseSmiley(String code, int iconRes, boolean isGif) {
        this.code = code;
        this.iconRes = iconRes;
        this.isGif = isGif;
    }
}
