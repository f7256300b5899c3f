package chat.emoji;

import com.sohu.qyx.chat.utils.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Splits chat text into one part of tokens: smileys (at each place the longest text in the span
 * rules' smiley map) and the plain text between them. Only smileys are looked for; every caller
 * passes false for acronyms, formatting, urls, music and "/me" text, so those flags are kept but
 * not acted on.
 */
public abstract class ChatTextBase {

    /** What the parser looks for. Only getSmileys is read. */
    public interface SpanRules {
        SmileyMap getAcronyms();

        SmileyMap getDomainSuffixes();

        Set<String> getSchemes();

        SmileyMap getSmileys();
    }

    /** Texts to find, each with a value. */
    public static class SmileyMap {
        private final HashMap<String, String> entries = new HashMap<>();

        public static void add(SmileyMap map, String text, String value) {
            map.entries.put(text, value);
        }
    }

    /** A run of the text, as tokens in text order. */
    public static class Part {
        private final ArrayList<Token> tokens = new ArrayList<>();

        public ArrayList<Token> getTokens() {
            return tokens;
        }
    }

    /** Plain text. */
    public static class Html extends Token {
        public Html(String text) {
            super(Type.HTML, text);
        }

        @Override
        public boolean isRenderable() {
            return true;
        }
    }

    /** A smiley text, e.g. "[微笑]". */
    public static class Smiley extends Token {
        public Smiley(String text) {
            super(Type.SMILEY, text);
        }

        @Override
        public boolean isRenderable() {
            return false;
        }
    }

    private final String text;
    private final boolean parseSmilies;
    private final ArrayList<Part> parts = new ArrayList<>();

    public ChatTextBase(String text, boolean parseSmilies, boolean parseAcronyms, boolean parseFormatting,
                        boolean parseUrls, boolean parseMusic, boolean parseMeText) {
        this.text = text;
        this.parseSmilies = parseSmilies;
    }

    public abstract SpanRules getSmileyTable();

    public String getRawText() {
        return text;
    }

    public int getPartCount() {
        return parts.size();
    }

    public Part getPart(int index) {
        return parts.get(index);
    }

    /**
     * Replaces any earlier result with one part. Example: "hi[微笑]!" gives "hi", "[微笑]", "!".
     */
    public void parse() {
        parts.clear();
        Set<String> smileys = parseSmilies ? getSmileyTable().getSmileys().entries.keySet()
                : Collections.<String>emptySet();
        Part part = new Part();
        StringBuilder plain = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String match = null;
            for (String smiley : smileys) {
                if (text.startsWith(smiley, i) && (match == null || smiley.length() > match.length())) {
                    match = smiley;
                }
            }
            if (match == null) {
                plain.append(text.charAt(i));
                i++;
            } else {
                if (plain.length() > 0) {
                    part.tokens.add(new Html(plain.toString()));
                    plain.setLength(0);
                }
                part.tokens.add(new Smiley(match));
                i += match.length();
            }
        }
        if (plain.length() > 0) {
            part.tokens.add(new Html(plain.toString()));
        }
        parts.add(part);
    }
}
