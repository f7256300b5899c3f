package com.sohu.qyx.common.socket.smily;

import com.sohu.qyx.chat.utils.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Splits a message into one part of tokens: smileys (at each place the longest text that
 * getResources() knows) and the plain text between them. Only smileys are looked for; every caller
 * passes false for acronyms, formatting, urls, music and "/me" text, so those flags are kept but
 * not acted on.
 */
public abstract class AbstractMessageParser {

    public interface Resources {
        /** Every smiley text to find. */
        Set<String> getSmileys();
    }

    /** A run of the message, as tokens in text order. */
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

    public AbstractMessageParser(String text, boolean parseSmilies, boolean parseAcronyms,
                                 boolean parseFormatting, boolean parseUrls, boolean parseMusic,
                                 boolean parseMeText) {
        this.text = text;
        this.parseSmilies = parseSmilies;
    }

    public abstract Resources getResources();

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
        Set<String> smileys = parseSmilies ? getResources().getSmileys() : Collections.<String>emptySet();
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
