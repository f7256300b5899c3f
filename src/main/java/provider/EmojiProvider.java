package provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import chat.emoji.SmileyTable;
import chat.emoji.SmileyText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts an icon span over every bracketed smiley text, such as "[微笑]", that the smiley table
 * knows. Unknown bracketed text stays plain.
 */
public class EmojiProvider {

    private static final Pattern SMILEY = Pattern.compile("\\[(.*?)\\]");

    private final Context context;

    public EmojiProvider(Context context) {
        this.context = context;
    }

    /**
     * builder must hold rawText, since the spans are placed at the offsets found in the builder.
     */
    public void appendSpans(String rawText, SpannableStringBuilder builder, boolean isEmoji) {
        SmileyTable table = SmileyTable.getInstance(context);
        Matcher matcher = SMILEY.matcher(builder);
        while (matcher.find()) {
            int resId = table.getIconId(matcher.group());
            if (resId > 0) {
                builder.setSpan(SmileyText.createSizedImageSpan(context, resId, isEmoji), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
