/*
 * Maps smiley texts to drawable resource ids and exposes them as span rules for message parsing.
 * getInstance builds one shared table on its first call from a string array resource, paired by
 * index with defaultIconIds. The constructor fills two structures: a text-to-icon HashMap that
 * getIconId reads, and a SmileyMap that getSmileys returns. Of the four rule getters, only
 * getSmileys returns data; the other three return null.
 */
package chat.emoji;

import android.content.Context;
import android.content.res.Resources;

import com.sohu.qyx.chat.R;

import java.util.HashMap;
import java.util.Set;

public class SmileyTable implements ChatTextBase.SpanRules {
    /**
     * Returned by getIconId for text with no icon. Android resource ids are positive, so callers
     * may also test for <= 0.
     */
    public static final int INVALID_SMILEY = -1;

    /**
     * Type codes for SmileyText's int-type constructor. Only TYPE_NO_CONTEXT is tested there, so
     * TYPE_NORMAL or any other value makes it load the shared table.
     */
    public static final int TYPE_NORMAL = 0x1001;
    public static final int TYPE_NO_CONTEXT = 0x1002;

    /**
     * Shared table built lazily by getInstance. Once set, it is returned to every later caller
     * whatever Context they pass.
     */
    public static SmileyTable instance;
    /**
     * Lookup behind getIconId. For a repeated text the later index wins, because put overwrites.
     */
    public final HashMap<String, Integer> textToIcon = new HashMap<>();
    /**
     * The same texts, registered for the parser and handed out by getSmileys.
     */
    public final ChatTextBase.SmileyMap smileys = new ChatTextBase.SmileyMap();

    /**
     * Icon list with no paired text array in this class; getInstance pairs texts only with
     * defaultIconIds.
     */
    public static final int[] iconIds = new int[] {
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

    // Same icons plus logo, qian and fan; matches chat_smiley_texts_version5
    public static final int defaultIconIds[] = new int[] {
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
            R.mipmap.qfsdk_icon_biaoqing_logo,
            R.mipmap.qfsdk_icon_biaoqing_qian,
            R.mipmap.qfsdk_icon_biaoqing_fan,
            R.mipmap.qfsdk_icon_biaoqing_dianzan,
            R.mipmap.qfsdk_icon_biaoqing_fanbi,
    };

    /**
     * Pairs textIds[i] with iconIds[i] by position. iconIds must be at least as long as textIds,
     * or the loop throws ArrayIndexOutOfBoundsException; extra icons are ignored. For example, 3
     * texts with 66 icons map only the first 3 icons.
     */
    public SmileyTable(String[] textIds, int[] iconIds) {
        for (int i = 0; i < textIds.length; i++) {
            // Registers the text in the parse-side map with an empty value; the icon id is kept
            // only in textToIcon.
            ChatTextBase.SmileyMap.add(smileys, textIds[i], "");
            textToIcon.put(textIds[i], iconIds[i]);
        }
    }

    /**
     * Returns null for a null context even when the table already exists, so callers must handle
     * null.
     */
    public static SmileyTable getInstance(Context context) {
        if (context == null) {
            return null;
        }
        // Only the first non-null context is used to read resources. The string array and
        // defaultIconIds must be in the same order, or texts get the wrong icons.
        if (instance == null) {
            Resources r = context.getResources();
            instance = new SmileyTable(r.getStringArray(R.array.chat_smiley_texts_version5),
                    defaultIconIds);
        }
        return instance;
    }

    /**
     * Exact-match lookup on the whole smiley text. It returns INVALID_SMILEY when the text is
     * absent and otherwise unboxes the stored id.
     */
    public int getIconId(String text) {
        Integer iconId = textToIcon.get(text);
        if (iconId == null) {
            return INVALID_SMILEY;
        }
        return iconId;
    }

    /**
     * This table supplies smiley rules only, so acronym, domain-suffix and scheme rules are
     * reported as null rather than as empty collections.
     */
    @Override
    public ChatTextBase.SmileyMap getAcronyms() {
        return null;
    }

    @Override
    public ChatTextBase.SmileyMap getDomainSuffixes() {
        return null;
    }

    @Override
    public Set<String> getSchemes() {
        return null;
    }

    /**
     * Returns the live map filled in the constructor, not a copy, so changes made through it
     * affect this table's parsing rules.
     */
    @Override
    public ChatTextBase.SmileyMap getSmileys() {
        return smileys;
    }
}
