/*
 * Builds a query string by joining the map's entries in iteration order with '&'. A null value
 * gives "key=", and an empty map gives "". URLEncoder form-encodes, so a space becomes '+'.
 */
package encode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Parameters as a query string ("a=1&b=x%20y"), each key and value URL-encoded in the charset.
 */
public class ParamsUtil {

    public static String encodeParameters(Map<String, String> params, String charset) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                        .append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown unchecked, with the charset as the message.
            throw new IllegalArgumentException(charset, e);
        }
        return query.toString();
    }
}
