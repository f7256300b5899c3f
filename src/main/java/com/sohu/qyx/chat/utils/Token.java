package com.sohu.qyx.chat.utils;

import java.util.ArrayList;
import java.util.List;

/** 解析html文本
 *
 * A Token is a logical piece of text, such as a run of html or a formatting directive.
 */
public abstract class Token {
    /**
     * This field can be changed, unlike type.
     */
    public String text;
    public final Type type;

    public Token(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Returns true if this token is not renderable.
     */
    public boolean isNotRenderable() {
        // Always the negation of isRenderable, so subclasses implement only that method.
        return !isRenderable();
    }

    public abstract boolean isRenderable();

    /**
     * An embedded token is one which should be embedded inline rather than rendered in its own block.
     */
    public boolean isEmbedded() {
        return false;
    }

    /**
     * A line break is a special token.
     */
    public boolean isLineBreak() {
        return false;
    }

    /**
     * Returns the text of this token.
     */
    public String getText() {
        return text;
    }

    /**
     * Get the type of this token. Only useful for sub classes that do not like '<code>instanceof</code>'.
     */
    public Type getType() {
        return type;
    }

    /**
     * Returns the type's string form as a single-element list.
     */
    public List<String> toTypeList() {
        // Builds a new list on each call. Its single entry is the short code from Type.toString,
        // for example "yt" for YOUTUBE_VIDEO, not the constant name.
        List<String> s = new ArrayList<String>();
        s.add(getType().toString());
        return s;
    }

    /**
     * Returns true if the {@link Token} is a separator.
     */
    public boolean isSeparator() {
        return false;
    }

    /**
     * Returns the html notation of this token; not supported by default.
     */
    public String toHtml(boolean html) {
        // A subclass that produces html must override this; the default throws on every call,
        // whatever the argument.
        throw new AssertionError("not html");
    }

    public enum Type {

        /**
         * The token represents an html fragment (or no conversion neccessary)
         */
        HTML("html"),


        /**
         * A formatting directive such as BOLD, UNDERLINE, ITALIC, etc
         */
        FORMAT("format"),


        /**
         * A link of any type
         */
        LINK("l"),


        SMILEY("e"),

        /**
         * An acronym such as BRT
         */
        ACRONYM("a"),


        /**
         * A music link of any type
         */
        MUSIC("m"),


        /**
         * A video link
         */
        GOOGLE_VIDEO("v"),

        YOUTUBE_VIDEO("yt"),


        PHOTO("p"),

        FLICKR("f");

        private final String stringRep;

        private Type(String stringRep) {
            this.stringRep = stringRep;
        }

        /**
         * Returns the short code, so use name() to get the constant's identifier.
         */
        public String toString() {
            return stringRep;
        }
    }
}
