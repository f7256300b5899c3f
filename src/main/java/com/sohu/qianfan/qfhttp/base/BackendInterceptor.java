package com.sohu.qianfan.qfhttp.base;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the system property {@value #PROPERTY} (e.g. "http://127.0.0.1:8080"). When it is set, a
 * request to one of the app's own hosts (all under ".example") goes to that address instead, with
 * its path and query; the original host travels in the Host and X-Original-Host headers. Unset,
 * requests go to their own URLs.
 */
public final class BackendInterceptor implements Interceptor {
    public static final String PROPERTY = "qyx.backend";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl target = target(url);
        if (target == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(target)
                .header("Host", url.host())
                .header("X-Original-Host", url.host())
                .build());
    }

    /** The backend address with url's path and query, or null when url is to be reached as it is. */
    public static HttpUrl target(HttpUrl url) {
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty() || !url.host().endsWith(".example")) {
            return null;
        }
        HttpUrl target = HttpUrl.get(backend);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
