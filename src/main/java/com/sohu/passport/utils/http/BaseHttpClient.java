/*
 * Base for clients that send a POST and return the response body as text. Subclasses implement the
 * two sendPostRequestSync variants, one taking a ready body and one a field map. They can use
 * openConnection to set up the request, encodeParams to turn a map into a form body, and
 * readStream to read and close the reply.
 */
package com.sohu.passport.utils.http;

import com.sohu.qianfan.qfhttp.base.BackendInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Posts a passport request and returns the response body. The stream, URL and form helpers are
 * shared by the implementations (HttpUrlConnectionClient).
 */
public abstract class BaseHttpClient {

    public abstract String sendPostRequestSync(String url, Map<String, String> headers, String postBody) throws Exception;

    public abstract String sendPostRequestSync(String url, Map<String, String> headers, Map<String, String> body) throws Exception;

    protected URL buildUrl(String url) throws IOException {
        return new URL(url);
    }

    /**
     * A POST connection carrying headers. When the qyx.backend setting is on, the app's hosts are
     * reached there, as BackendInterceptor does for the app's own requests.
     */
    protected HttpURLConnection openConnection(URL url, Map<String, String> headers) throws IOException {
        // target returns null unless the qyx.backend property is set and the host ends in
        // ".example", so normally the URL passed in is opened.
        HttpUrl target = BackendInterceptor.target(HttpUrl.get(url));
        HttpURLConnection conn = (HttpURLConnection) (target == null ? url : target.url()).openConnection();
        if (target != null) {
            // This header is added only on a redirected connection; this method sets no Host
            // header of its own.
            conn.setRequestProperty("X-Original-Host", url.getHost());
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        return conn;
    }

    protected String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading throws, and closeStream swallows close
            // errors.
            closeStream(in);
        }
    }

    protected void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    protected String encodeParams(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8 and joined as key=value pairs with '&', in
            // the map's iteration order. For example, {a:"x y"} gives "a=x+y".
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return body.toString();
    }
}
