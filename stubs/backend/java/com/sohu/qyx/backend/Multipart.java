/*
 * Splits a multipart body at its content type's boundary into parts keyed by field name; a
 * non-multipart type or a missing boundary gives an empty map, and a repeated name keeps its last
 * part.
 */
package com.sohu.qyx.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart/form-data body into its parts, for the stand-in backend's uploads. */
final class Multipart {
    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0 || !contentType.startsWith("multipart/")) return parts;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = chunk.substring(0, headerEnd);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher filename = FILENAME.matcher(headers);
            String content = chunk.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new Part(name.group(1), filename.find() ? filename.group(1) : null,
                    content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }
}
