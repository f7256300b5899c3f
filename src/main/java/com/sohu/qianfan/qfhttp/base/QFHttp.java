/*
 * Turns each HttpRequest into an OkHttp call and reports the outcome to the request's
 * ResponseCallback on the main thread. One shared instance holds the module named in the manifest,
 * a lazily built client and a main-thread Handler. execute posts onStart, then builds the request
 * from the RequestBuilder plus the module's params and headers. On a reply it hands the JSON and
 * the callback's type argument to the module, and then deliver runs the callbacks. Network and
 * parsing failures go through fail, which first consults the request's retry policy.
 */
package com.sohu.qianfan.qfhttp.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sohu.qyx.common.net.HttpRequest;
import com.sohu.qyx.common.net.ResponseCallback;
import com.sohu.qyx.common.net.ResultBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import http.RetryPolicy;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.RequestBuilder;

/**
 * Sends HttpRequests with OkHttp through the app's QFHttpModule (common parameters, headers,
 * result parsing, client setup) and delivers the callbacks on the main thread.
 */
public class QFHttp {

    /**
     * Tells the module which kind of client is being built; client() only ever asks for QF_HTTP.
     */
    public enum QFHttpType {
        QF_HTTP, QF_SOCKET
    }

    public static final class ResultStatus {
        /** the JSON had no status: data is the whole answer */
        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_SUCCESS = 200;
        /**
         * A result status of -1 makes deliver call onError instead of onSuccess.
         */
        public static final int STATUS_ERROR = -1;
    }

    private static QFHttp instance;

    /**
     * findModule runs while the singleton is constructed, so the module stays fixed for the
     * instance's lifetime.
     */
    private final QFHttpModule module = findModule();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private OkHttpClient client;

    /**
     * The instance is created on first call; the lock keeps concurrent first calls from building
     * two instances.
     */
    public static synchronized QFHttp getInstance() {
        if (instance == null) {
            instance = new QFHttp();
        }
        return instance;
    }

    /**
     * The module is the class the manifest's meta-data names with the value "QFHttpModule".
     */
    private static QFHttpModule findModule() {
        try {
            // The current Application is fetched by reflection on ActivityThread, so no Context
            // has to be passed in.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    // Each meta-data key is treated as a class name when its value equals
                    // "QFHttpModule". The first match in the bundle's key order is created with
                    // its no-arg constructor.
                    if ("QFHttpModule".equals(meta.get(key))) {
                        return (QFHttpModule) Class.forName(key).newInstance();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("QFHttp", "no QFHttpModule", e);
        }
        // Missing meta-data falls through silently. Any exception, such as a missing class or one
        // that is not a QFHttpModule, is logged first. Either way the default QFHttpModule is
        // used.
        return new QFHttpModule();
    }

    public QFHttpModule getModule() {
        return module;
    }

    public OkHttpClient.Builder onOkHttpBuildCreate(QFHttpType clientType, OkHttpClient.Builder builder) {
        // BackendInterceptor is added before the module sees the builder, so it runs ahead of any
        // interceptors the module adds.
        builder.addInterceptor(new BackendInterceptor());
        OkHttpClient.Builder configured = module.onOkHttpBuildCreate(clientType, builder);
        // A module that returns null keeps the builder passed in.
        return configured != null ? configured : builder;
    }

    public synchronized OkHttpClient client() {
        if (client == null) {
            // Built once on first use; later module changes do not reach the cached client.
            client = onOkHttpBuildCreate(QFHttpType.QF_HTTP, new OkHttpClient.Builder()).build();
        }
        return client;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Sends request with its current builder; the callback (may be null) hears the outcome.
     */
    @SuppressWarnings("unchecked")
    public void execute(HttpRequest request) {
        ResponseCallback<Object> callback = (ResponseCallback<Object>) request.getCallback();
        RequestBuilder<?> builder = request.requestBuilder();
        if (callback != null) {
            // onStart is posted before the call is enqueued, so in the main-thread queue it
            // precedes any result callback posted later.
            post(callback::onStart);
        }
        client().newCall(buildRequest(builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the status is checked. A non-2xx code
                    // becomes an IOException naming the code and URL, and goes to fail.
                    String raw = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + builder.url);
                    }
                    // With no callback, a successful reply is read and dropped without parsing.
                    if (callback == null) {
                        return;
                    }
                    ResultBean<Object> result = new ResultBean<>();
                    result.raw = raw;
                    result.url = builder.url;
                    result.headers = response.headers();
                    // The raw text must parse as a JSON object, or the exception routes the
                    // request to fail. The module's customDeserialize receives result, the object,
                    // the shared Gson and the callback's type argument.
                    module.customDeserialize(result, JsonParser.parseString(raw).getAsJsonObject(), gson, resultType(callback));
                    post(() -> deliver(callback, result));
                } catch (Exception e) {
                    fail(request, callback, e);
                } finally {
                    // Closed on every path, including the early return for a missing callback and
                    // all failures.
                    response.close();
                }
            }
        });
    }

    private void fail(HttpRequest request, ResponseCallback<Object> callback, Throwable error) {
        post(() -> {
            RetryPolicy retry = request.getRetryPolicy();
            // The policy is asked on the main thread. When it returns false, the callback hears
            // nothing, not even onFinish.
            if (retry != null && !retry.retryOnFail(error)) {
                return;
            }
            if (callback != null) {
                callback.onFail(error);
                callback.onFinish();
            }
        });
    }

    private static void deliver(ResponseCallback<Object> callback, ResultBean<Object> result) {
        callback.onResponse(result);
        // onResponse always comes first and onFinish last. Status -1 gives onError, with "" for a
        // null message. Otherwise onSuccess fires only for non-null data, so a reply with null
        // data ends with just onResponse and onFinish.
        if (result.status == ResultStatus.STATUS_ERROR) {
            callback.onError(result.code, result.message != null ? result.message : "");
        } else if (result.data != null) {
            callback.onSuccess(result.data);
        }
        callback.onFinish();
    }

    private Request buildRequest(RequestBuilder<?> builder) {
        // Copying into a TreeMap leaves the builder's map untouched by the module's added params
        // and yields every param sorted by key.
        TreeMap<String, String> params = new TreeMap<>(builder.params);
        module.getParams(params);
        Map<String, String> headers = new HashMap<>();
        module.getHeaders(headers);

        Request.Builder request = new Request.Builder();
        HttpUrl url = HttpUrl.get(builder.url);
        // A file makes the body multipart whatever the method. Non-null params become form fields,
        // and the file goes in a part named "file".
        if (builder.file != null) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
            }
            File file = builder.file;
            body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            request.url(url).post(body.build());
        } else if ("POST".equals(builder.method) && builder.jsonBody) {
            // The whole sorted params map is serialised by Gson as the JSON body.
            request.url(url).post(RequestBody.create(gson.toJson(params), MediaType.get("application/json; charset=utf-8")));
        } else if ("POST".equals(builder.method)) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) body.add(e.getKey(), e.getValue());
            }
            request.url(url).post(body.build());
        } else {
            // Any method other than POST is sent as a GET, with the non-null params appended as
            // query parameters.
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) query.addQueryParameter(e.getKey(), e.getValue());
            }
            request.url(query.build());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) request.header(e.getKey(), e.getValue());
        }
        // With caching off the request is forced to the network; with keep-alive off it asks for
        // the connection to be closed.
        if (!builder.cacheEnabled) request.cacheControl(CacheControl.FORCE_NETWORK);
        if (!builder.keepAlive) request.header("Connection", "close");
        return request.build();
    }

    /**
     * The T of the callback's class (e.g. UserInfo for an object : ResponseCallback<UserInfo>()).
     */
    private static Type resultType(Object callback) {
        // Walks up the class chain to the first generic superclass whose first type argument is
        // concrete. For example, with B<T> extends A<T> and A extends ResponseCallback<String>,
        // B's A<T> is skipped and String is returned.
        for (Class<?> c = callback.getClass(); c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        // A callback with no concrete type argument anywhere in its superclass chain gets
        // Object.class.
        return Object.class;
    }
}
