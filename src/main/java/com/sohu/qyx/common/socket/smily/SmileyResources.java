package com.sohu.qyx.common.socket.smily;

import android.content.Context;

import com.sohu.qyx.common.R;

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
    public static final int[] sIconIdsViews2 = new int[]{
            R.mipmap.qfsdk_icon_biaoqing_wx,
            R.mipmap.qfsdk_icon_biaoqing_pz,
            R.mipmap.qfsdk_icon_biaoqing_se,
            R.mipmap.qfsdk_icon_biaoqing_fd,
            R.mipmap.qfsdk_icon_biaoqing_dy,
            R.mipmap.qfsdk_icon_biaoqing_ll,
            R.mipmap.qfsdk_icon_biaoqing_hx,
            R.mipmap.qfsdk_icon_biaoqing_bz,
            R.mipmap.qfsdk_icon_biaoqing_shui,
            R.mipmap.qfsdk_icon_biaoqing_kl,
            R.mipmap.qfsdk_icon_biaoqing_gg,
            R.mipmap.qfsdk_icon_biaoqing_fn,
            R.mipmap.qfsdk_icon_biaoqing_tp,
            R.mipmap.qfsdk_icon_biaoqing_cy,
            R.mipmap.qfsdk_icon_biaoqing_wq,
            R.mipmap.qfsdk_icon_biaoqing_ng,
            R.mipmap.qfsdk_icon_biaoqing_jk,
            R.mipmap.qfsdk_icon_biaoqing_lh,
            R.mipmap.qfsdk_icon_biaoqing_zk,
            R.mipmap.qfsdk_icon_biaoqing_tu,
            R.mipmap.qfsdk_icon_biaoqing_tx,
            R.mipmap.qfsdk_icon_biaoqing_ka,
            R.mipmap.qfsdk_icon_biaoqing_by,
            R.mipmap.qfsdk_icon_biaoqing_am,
            R.mipmap.qfsdk_icon_biaoqing_666,
            R.mipmap.qfsdk_icon_biaoqing_zan,
            R.mipmap.qfsdk_icon_biaoqing_jiong,
            R.mipmap.qfsdk_icon_biaoqing_wl,
            R.mipmap.qfsdk_icon_biaoqing_yw,
            R.mipmap.qfsdk_icon_biaoqing_shuai,
            R.mipmap.qfsdk_icon_biaoqing_kul,
            R.mipmap.qfsdk_icon_biaoqing_qd,
            R.mipmap.qfsdk_icon_biaoqing_zj,
            R.mipmap.qfsdk_icon_biaoqing_yun,
            R.mipmap.qfsdk_icon_biaoqing_kb,
            R.mipmap.qfsdk_icon_biaoqing_gz,
            R.mipmap.qfsdk_icon_biaoqing_qdl,
            R.mipmap.qfsdk_icon_biaoqing_huaix,
            R.mipmap.qfsdk_icon_biaoqing_yx,
            R.mipmap.qfsdk_icon_biaoqing_qq,
            R.mipmap.qfsdk_icon_biaoqing_hq,
            R.mipmap.qfsdk_icon_biaoqing_bs,
            R.mipmap.qfsdk_icon_biaoqing_xk,
            R.mipmap.qfsdk_icon_biaoqing_doge,
            R.mipmap.qfsdk_icon_biaoqing_zhenj,
            R.mipmap.qfsdk_icon_biaoqing_xyx,
            R.mipmap.qfsdk_icon_biaoqing_px,
            R.mipmap.qfsdk_icon_biaoqing_bus,
            R.mipmap.qfsdk_icon_biaoqing_qinqin,
            R.mipmap.qfsdk_icon_biaoqing_hb,
            R.mipmap.qfsdk_icon_biaoqing_pig,
            R.mipmap.qfsdk_icon_biaoqing_flower,
            R.mipmap.qfsdk_icon_biaoqing_hc,
            R.mipmap.qfsdk_icon_biaoqing_zc,
            R.mipmap.qfsdk_icon_biaoqing_love,
            R.mipmap.qfsdk_icon_biaoqing_qiang,
            R.mipmap.qfsdk_icon_biaoqing_gy,
            R.mipmap.qfsdk_icon_biaoqing_aini,
            R.mipmap.qfsdk_icon_biaoqing_victory,
            R.mipmap.qfsdk_icon_biaoqing_hd,
            R.mipmap.qfsdk_icon_biaoqing_guz,
            R.mipmap.qfsdk_icon_biaoqing_dianzan,
            R.mipmap.qfsdk_icon_biaoqing_fanbi,
    };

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
