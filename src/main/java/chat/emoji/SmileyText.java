/*
 * Parses a chat message through the base class with smiley rules and renders smiley tokens as
 * image spans. Each constructor sets the context, an EmojiProvider and the smiley table, then
 * calls parse(), which fills the parts that hasSmiley and buildText read; both read only the first
 * part. buildText joins the token text and lays a sized VerticalImageSpan over each recognised
 * smiley. It then hands the raw text and the builder to the EmojiProvider. insertSmiley separately
 * puts a smiley span into an EditText at the cursor.
 */
package chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import com.sohu.qyx.chat.R;
import com.sohu.qyx.chat.utils.Token;
import com.sohu.qyx.common.ui.view.VerticalImageSpan;
import provider.EmojiProvider;

import java.util.ArrayList;

public class SmileyText extends ChatTextBase {
    public final SmileyTable smileys;
    public EmojiProvider renderer;
    public Context context;

    /**
     * Uses the caller's table as given. smileys and renderer are assigned before parse(), so
     * anything parsing reaches through getSmileyTable sees them. A parse exception is printed and
     * swallowed, leaving the object in use with whatever parts exist.
     */
    public SmileyText(Context context, String text, SmileyTable smileys) {
        super(text, true, false, false, false, false, false);
        this.context = context;
        renderer = new EmojiProvider(context);
        this.smileys = smileys;
        try {
            parse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the other constructor but fetches the shared table itself; that table is null
     * when context is null.
     */
    public SmileyText(Context context, String text, int type) {
        super(text, true, false, false, false, false, false);
        this.context = context;
        renderer = new EmojiProvider(context);
        // TYPE_NO_CONTEXT parses without a smiley table
        smileys = (type == SmileyTable.TYPE_NO_CONTEXT) ? null : SmileyTable.getInstance(context);
        try {
            parse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ChatTextBase.SpanRules getSmileyTable() {
        return smileys;
    }

    /**
     * Sizes the drawable to its intrinsic width and height, unlike createSizedImageSpan, and
     * returns null if no drawable is produced.
     */
    public static VerticalImageSpan createImageSpan(Context context, int resource) {
        Drawable drawable = context.getResources().getDrawable(resource);
        VerticalImageSpan imagespan = null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imagespan = new VerticalImageSpan(drawable);
        }
        return imagespan;
    }

    /**
     * Forces a square of the emoji or level-icon dimension, read fresh on each call, so every span
     * of one kind gets the same size whatever the image size.
     */
    public static VerticalImageSpan createSizedImageSpan(Context context, int resource, boolean isEmoji) {
        Drawable drawable = context.getResources().getDrawable(resource);
        VerticalImageSpan imagespan = null;
        if (drawable != null) {
            int width;
            int height;
            if (isEmoji) {
                width = context.getResources().getDimensionPixelSize(R.dimen.chat_emoji_icon_size);
                height = context.getResources().getDimensionPixelSize(R.dimen.chat_emoji_icon_size);
            } else {
                width = context.getResources().getDimensionPixelSize(R.dimen.chat_level_icon_heigh);
                height = context.getResources().getDimensionPixelSize(R.dimen.chat_level_icon_heigh);
            }
            drawable.setBounds(0, 0, width, height);
            imagespan = new VerticalImageSpan(drawable);
        }
        return imagespan;
    }

    /**
     * Returns false at once when any argument is null or no table is set, as after
     * TYPE_NO_CONTEXT.
     */
    public boolean insertSmiley(Context context, EditText edit, String smileyString) {
        if (context == null || edit == null || smileyString == null || smileys == null) {
            return false;
        }
        int resourceId = smileys.getIconId(smileyString);
        // Catches INVALID_SMILEY (-1) and any other non-positive id.
        if (resourceId <= 0) {
            return false;
        }
        VerticalImageSpan span = createImageSpan(context, resourceId);
        if (span != null) {
            Editable edittable = edit.getEditableText();
            // The span covers the whole smiley text, so the text stays in the editable and the
            // image is drawn over it. The exclusive flags keep typing at either edge out of the
            // span. For example, a 4-character smiley inserted at cursor 7 occupies 7 to 11.
            SpannableStringBuilder builder = new SpannableStringBuilder(smileyString);
            builder.setSpan(span, 0, smileyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            edittable.insert(edit.getSelectionStart(), builder);
            return true;
        }
        return false;
    }

    /**
     * Only part 0 is scanned; the method returns true on the first SMILEY token it finds.
     */
    public boolean hasSmiley() {
        if (getPartCount() == 0) {
            return false;
        }
        ArrayList<Token> tokens = getPart(0).getTokens();

        final int n = tokens.size();

        for (int j = 0; j < n; ++j) {
            if (tokens.get(j).getType() == Token.Type.SMILEY) {
                return true;
            }
        }
        return false;
    }

    public CharSequence buildText(boolean isEmoji) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (getPartCount() == 0) {
            // Returns a plain empty String, not the builder, when parsing produced no parts.
            return "";
        }
        ArrayList<Token> tokens = getPart(0).getTokens();

        final int n = tokens.size();

        for (int j = 0; j < n; ++j) {
            Token token = tokens.get(j);

            // begin is taken before appending, so the range begin..length() covers exactly this
            // token. After the text "hi", a 4-character smiley gets the range 2 to 6.
            final int begin = builder.length();
            builder.append(token.getText());

            if (token.getType() == Token.Type.SMILEY) {
                int resourceId = smileys.getIconId(token.getText());
                // Smiley tokens with no icon stay as plain text.
                if (resourceId != SmileyTable.INVALID_SMILEY) {
                    VerticalImageSpan span = createSizedImageSpan(context, resourceId, isEmoji);
                    builder.setSpan(span, begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Runs after the smiley spans are placed and receives the full raw text and the same
        // isEmoji size choice.
        renderer.appendSpans(getRawText(), builder, isEmoji);
        return builder;
    }
}
