/*
 * Decodes a compact trie-encoded rules string into a map from suffix text to PublicSuffixType.
 * parseRules calls parseLabels from a fresh deque for each top-level node. parseLabels recurses
 * into nested nodes and keeps each open node's reversed label on the deque, so joining the deque
 * yields the full entry. A label ends at '&', '?', '!', ':' or ','. The last four emit an entry:
 * ':' and ',' mark PRIVATE, while '!' and '?' mark REGISTRY. '?' and ',' also close the node
 * without reading children.
 */
package net.torvaza;

import com.google.common.base.Joiner;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import com.google.common.collect.Queues;

import java.util.Deque;

@GwtCompatible
public final class PublicSuffixParser {

    public static final Joiner joiner = Joiner.on("");

    public static ImmutableMap<String, PublicSuffixType> parseRules(CharSequence rules) {
        ImmutableMap.Builder<String, PublicSuffixType> result = ImmutableMap.builder();
        for (int rlen = rules.length(), pos = 0; pos < rlen; ) {
            // Each call consumes one top-level node with its whole subtree and returns how many
            // characters it used, which moves pos to the next node.
            pos += parseLabels(Queues.newArrayDeque(), rules, pos, result);
        }
        return result.build();
    }

    public static int parseLabels(Deque<CharSequence> reversedLabels,
                                   CharSequence rules, int pos, ImmutableMap.Builder<String, PublicSuffixType> result) {
        int rlen = rules.length();

        char c = 0;
        int dataBegin = pos;
        for (; pos < rlen; pos++) {
            c = rules.charAt(pos);
            if ((c == '&')
                    || (c == '?')
                    || (c == '!')
                    || (c == ':')
                    || (c == ',')) {
                break;
            }
        }

        // Labels are stored reversed, so reversing restores their text. For "moc?" the label
        // becomes "com", '?' stores "com" as REGISTRY, pos advances to 4 and the call returns 4.
        reversedLabels.push(parseLiteral(rules.subSequence(dataBegin, pos)));

        if ((c == '!')
                || (c == '?')
                || (c == ':')
                || (c == ',')) {
            String line = joiner.join(reversedLabels);
            if (line.length() > 0) {
                result.put(line, (c == ':' || c == ',') ? PublicSuffixType.PRIVATE : PublicSuffixType.REGISTRY);
            }
        }

        pos++;
        if ((c != '?')
                && (c != ',')) {
            while (pos < rlen) {
                pos += parseLabels(reversedLabels, rules, pos, result);
                if ((rules.charAt(pos) == '?')
                        || (rules.charAt(pos) == ',')) {
                    pos++;
                    break;
                }
            }
        }

        reversedLabels.pop();
        return pos - dataBegin;
    }

    public static CharSequence parseLiteral(CharSequence charSequence) {
        return new StringBuilder(charSequence).reverse();
    }
}
