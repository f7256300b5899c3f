package model;

/**
 * One cell of the chat smiley panel: the text it inserts and its icon (-1 for the delete key).
 */
public class SmileyItem {
    public final String code;
    public final int iconRes;
    public final boolean isGif;

    public SmileyItem(String code, int iconRes, boolean isGif) {
        this.code = code;
        this.iconRes = iconRes;
        this.isGif = isGif;
    }
}
