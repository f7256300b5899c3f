/*
 * Sends POST requests through HttpURLConnection, using the connection, URL and stream helpers of
 * BaseHttpClient. The form overload encodes a map and delegates to the string overload, which
 * returns the response body or throws.
 */
package com.sohu.passport.utils.http;

import androidx.annotation.Nullable;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * A implementation of basic operations for http by HttpUrlConnection.
 */

public class HttpUrlConnectionClient extends BaseHttpClient {

    @Nullable
    @Override
    public String sendPostRequestSync(String url, Map<String, String> headers, String postBody) throws Exception {
        DataOutputStream wr = null;
        HttpURLConnection conn;
        try {
            conn = openConnection(buildUrl(url), headers);
            wr = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low byte of each char, so postBody must be single-byte
            // text.
            wr.writeBytes(postBody);
            wr.flush();

            int responseCode = conn.getResponseCode();
            // Any status other than 200 ends in an exception, so a returned string always comes
            // from a 200 response.
            if (200 != responseCode) {
                throw new Exception("HTTP ERROR ResponseCode=" + conn.getResponseCode() + " Response=" + readStream(conn.getInputStream()));
            } else {
                return readStream(conn.getInputStream());
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Only the output stream is closed here, on both the success and the failure path.
            closeStream(wr);
        }
    }

    @Nullable
    @Override
    public String sendPostRequestSync(String url, Map<String, String> headers, Map<String, String> body) throws Exception {
        // Writes into the caller's map, so headers must be mutable, such as the HashMap from
        // HeaderBuilder.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return sendPostRequestSync(url, headers, encodeParams(body));
    }
}
