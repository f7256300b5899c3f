package com.sohu.qyx.common.socket.smily;

import android.content.Context;

import com.sohu.qyx.common.R;

import chat.emoji.SmileyTable;

import java.util.HashMap;
import java.util.Set;

/**
 * Smiley texts such as "[微笑]" and their icons, for parsing private messages.
 */
public class SmileyResources implements AbstractMessageParser.Resources {

    /**
     * The smiley panel's icons, paired by index with the texts of message_smiley_texts_layout2
     * (same order, same length; the chat panel uses the same icons in the same order).
     */
    public static final int[] sIconIdsViews2 = SmileyTable.iconIds;

    private static SmileyResources sQFSmileyRes;

    private final HashMap<String, Integer> mSmileyToRes = new HashMap<>();

    /**
     * texts[i] maps to iconIds[i].
     */
    public SmileyResources(String[] texts, int[] iconIds) {
        for (int i = 0; i < texts.length; i++) {
            mSmileyToRes.put(texts[i], iconIds[i]);
        }
    }

    /**
     * Built once from message_smiley_texts_layout2 and sIconIdsViews2, then shared.
     */
    public static synchronized SmileyResources createQFSmileyRes(Context context) {
        if (sQFSmileyRes == null) {
            sQFSmileyRes = new SmileyResources(
                    context.getResources().getStringArray(R.array.message_smiley_texts_layout2), sIconIdsViews2);
        }
        return sQFSmileyRes;
    }

    /**
     * The icon of a smiley text, or -1 for an unknown text.
     */
    public int getSmileyRes(String smiley) {
        Integer res = mSmileyToRes.get(smiley);
        return res == null ? -1 : res;
    }

    @Override
    public Set<String> getSmileys() {
        return mSmileyToRes.keySet();
    }
}
