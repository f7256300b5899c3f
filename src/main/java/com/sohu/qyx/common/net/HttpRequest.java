package com.sohu.qyx.common.net;

import com.sohu.qianfan.qfhttp.base.QFHttp;
import com.sohu.qianfan.qfhttp.base.QFHttpModule;

import java.util.Map;

import http.RetryPolicy;
import request.RequestBuilder;

/**
 * One request to the server. post sends a form, every other factory a GET with the parameters in
 * the query. enqueue, send, subscribe and execute all send it asynchronously.
 */
public class HttpRequest {
    private final RequestBuilder<QFHttpModule> builder;
    private RetryPolicy retryPolicy;
    private ResponseCallback<?> callback;

    protected HttpRequest(String method, String url, Map<String, String> params) {
        builder = new RequestBuilder<>(method, url, params);
        QFHttpModule module = QFHttp.getInstance().getModule();
        module.configDefaultBuilder(builder);
        module.onBuilderCreated(builder);
    }

    public static HttpRequest get(String url) {
        return new HttpRequest("GET", url, null);
    }

    public static HttpRequest get(String url, Map<String, String> params) {
        return new HttpRequest("GET", url, params);
    }

    public static HttpRequest getWithParams(String url, Map<String, String> params) {
        return get(url, params);
    }

    public static HttpRequest fetch(String url) {
        return get(url);
    }

    public static HttpRequest create(String url) {
        return get(url);
    }

    public static HttpRequest createWithParams(String url, Map<String, String> params) {
        return get(url, params);
    }

    public static HttpRequest request(String url, Map<String, String> params) {
        return get(url, params);
    }

    public static HttpRequest requestAction(String url) {
        return get(url);
    }

    public static HttpRequest requestList(String url) {
        return get(url);
    }

    public static HttpRequest requestList(String url, Map<String, String> params) {
        return get(url, params);
    }

    public static HttpRequest post(String url, Map<String, String> params) {
        return new HttpRequest("POST", url, params);
    }

    public RequestBuilder<QFHttpModule> requestBuilder() {
        return builder;
    }

    public ResponseCallback<?> getCallback() {
        return callback;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public HttpRequest retry(RetryPolicy policy) {
        retryPolicy = policy;
        policy.onCreateRequest(this);
        return this;
    }

    public HttpRequest setRetry(RetryPolicy policy) {
        return retry(policy);
    }

    public HttpRequest setCache(boolean cache) {
        builder.cacheEnabled = cache;
        return this;
    }

    /**
     * Sends the parameters of a post as a JSON object instead of a form.
     */
    public HttpRequest jsonBody() {
        builder.jsonBody = true;
        return this;
    }

    /**
     * No loading indicator is shown by this layer, so this only keeps the chain.
     */
    public HttpRequest setShowLoading(boolean show) {
        return this;
    }

    /**
     * Keeps the chain; the request has no further options.
     */
    public HttpRequest withOptions() {
        return this;
    }

    /**
     * Sends (again, after a retry changed the builder) with the callback given last, if any.
     */
    public void execute() {
        QFHttp.getInstance().execute(this);
    }

    public void execute(ResponseCallback<?> callback) {
        this.callback = callback;
        execute();
    }

    public void enqueue(ResponseCallback<?> callback) {
        execute(callback);
    }

    public void send(ResponseCallback<?> callback) {
        execute(callback);
    }

    public void subscribe(ResponseCallback<?> callback) {
        execute(callback);
    }

    /**
     * The flag has no effect here: the request is sent like send(callback).
     */
    public void sendWithFlag(ResponseCallback<?> callback, boolean flag) {
        execute(callback);
    }

    public void send() {
        execute();
    }

    public void sendWithoutCallback() {
        execute();
    }
}
