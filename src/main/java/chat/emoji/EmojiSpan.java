/*
 * Supplies a square, lazily loaded drawable so a chat emoji or level icon can be drawn inline in
 * text. The constructor fixes the side length, and getDrawable loads, bounds and keeps the
 * drawable on first use.
 */
package chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.sohu.qyx.chat.R;

import logging.Logger;

public class EmojiSpan extends DynamicDrawableSpan {

    public final Context context;
    public final int resId;
    public final int size;
    public Drawable cachedDrawable;
    // Looked up once and shared by all spans
    public static int emojiIconSize;
    public static int levelIconHeight;

    /**
     * Side length comes from the emoji or level-icon dimension, which is read once into its static
     * and re-read only while that static is zero or negative.
     */
    public EmojiSpan(Context context, int resourceId, boolean isEmoji) {
        this.context = context;
        this.resId = resourceId;

        if (isEmoji) {
            if (emojiIconSize <= 0) {
                emojiIconSize = context.getResources().getDimensionPixelSize(R.dimen.chat_emoji_icon_size);
            }
            size = emojiIconSize;
        } else {
            if (levelIconHeight <= 0) {
                levelIconHeight = context.getResources().getDimensionPixelSize(R.dimen.chat_level_icon_heigh);
            }
            size = levelIconHeight;
        }
    }

    @Override
    public Drawable getDrawable() {
        // On failure the exception is logged and null is returned; the field stays null, so the
        // next call tries again.
        if (cachedDrawable == null) {
            try {
                cachedDrawable = context.getResources().getDrawable(resId);
                cachedDrawable.setBounds(0, 0, size, size);
            } catch (Exception e) {
                Logger.error("EmojiSmileySpan", "getDrawable ------ Exception: " + e.toString());
            }
        }
        return cachedDrawable;
    }
}
