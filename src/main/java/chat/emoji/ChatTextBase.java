package chat.emoji;

import com.sohu.qyx.common.socket.smily.AbstractMessageParser;

import java.util.HashMap;
import java.util.Set;

/**
 * Chat text split into smileys and plain text by {@link AbstractMessageParser}, with the smiley
 * texts taken from the span rules' smiley map. Only getSmileys is read.
 */
public abstract class ChatTextBase extends AbstractMessageParser {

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

    public ChatTextBase(String text, boolean parseSmilies, boolean parseAcronyms, boolean parseFormatting,
                        boolean parseUrls, boolean parseMusic, boolean parseMeText) {
        super(text, parseSmilies, parseAcronyms, parseFormatting, parseUrls, parseMusic, parseMeText);
    }

    public abstract SpanRules getSmileyTable();

    @Override
    public Resources getResources() {
        return () -> getSmileyTable().getSmileys().entries.keySet();
    }
}
