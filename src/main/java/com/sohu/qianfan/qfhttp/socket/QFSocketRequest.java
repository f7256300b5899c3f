/*
 * Builds socket requests around a QFSocketBuilder and hands them to the SocketManager singleton.
 * The static factories create push listeners (id -1, empty payload) or send requests (caller's id
 * or a fresh sequence id), and the fluent setters adjust tag and silence. submit then routes SEND
 * builders to send and PUSH_LISTENER builders to listen. sendRaw and listen instead enqueue a bare
 * builder that carries only topic, key and tag.
 */
package com.sohu.qianfan.qfhttp.socket;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.valroza.SocketCallback;
import net.valroza.SocketClient;
import net.valroza.SocketManager;

import message.MessageEncoder;

public class QFSocketRequest {

    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSED = 2;

    public static final String EVENT_CONNECT = "EVENT_CONNECT";
    public static final String EVENT_DISCONNECT = "EVENT_DISCONNECT";
    public static final String EVENT_ERROR = "EVENT_ERROR";

    public final QFSocketBuilder builder;

    public QFSocketRequest(@NonNull String topic, @NonNull String key, @NonNull String payload, int requestId, @NonNull QFSocketBuilder.RequestType type) {
        builder = new QFSocketBuilder();
        builder.topic = topic;
        builder.key = key;
        builder.payload = payload;
        builder.requestId = requestId;
        builder.requestType = type;
    }

    public static void initialize(@NonNull Context context) {
        SocketManager.getInstance().initialize(context.getApplicationContext());
    }

    /**
     * The builder gets no request type, payload or callback, and the key may be null or empty
     * because no emptiness check runs here.
     */
    public static void sendRaw(@NonNull String topic, @Nullable String key, int tag) {
        QFSocketBuilder builder = new QFSocketBuilder();
        builder.topic = topic;
        builder.key = key;
        builder.tag = tag;
        SocketManager.getInstance().enqueue(builder);
    }

    public static void listen(@NonNull String topic) {
        // Uses an empty key and tag 0. Unlike submit, an empty tag is not replaced with an
        // identity hash here.
        listenWith(topic, "");
    }

    public static void listenWith(@NonNull String topic, @Nullable String key) {
        sendRaw(topic, key, 0);
    }

    public static QFSocketRequest createPushListener(@NonNull String topic, @NonNull String key) {
        // A push listener only registers interest in a topic and key, so it gets no payload and
        // the placeholder request id -1.
        return new QFSocketRequest(topic, key, "", -1, QFSocketBuilder.RequestType.PUSH_LISTENER);
    }

    public static QFSocketRequest createSendRequest(@NonNull String topic, @NonNull String key, int reqId, @NonNull String payload) {
        return new QFSocketRequest(topic, key, payload, reqId, QFSocketBuilder.RequestType.SEND);
    }

    public static QFSocketRequest createSendRequestWithNewId(@NonNull String topic, @NonNull String key, @NonNull String payload) {
        // The id comes from the shared SocketClient counter, so successive calls get increasing
        // ids. With the counter at 41, reqId is 42 and the payload becomes "3:::" followed by
        // MessageEncoder's output for 42, the key and the raw payload.
        int reqId = SocketClient.seqCounter.incrementAndGet();
        return new QFSocketRequest(topic, key, "3:::" + MessageEncoder.encode(reqId, key, payload), reqId, QFSocketBuilder.RequestType.SEND);
    }

    public static void release() {
        SocketManager.getInstance().release();
    }

    public void send() {
        submit(null);
    }

    public <T> void submit(@Nullable SocketCallback<T> callback) {
        // An empty topic or key drops the request silently: no callback is stored and nothing is
        // sent.
        if (TextUtils.isEmpty(builder.topic) || TextUtils.isEmpty(builder.key)) {
            return;
        }
        builder.callback = callback;
        // Tag 0 means unset. The builder's identity hash then gives each request its own tag,
        // unless setRequestId or setRequestIdFromString has already set one.
        if (builder.tag == 0) {
            builder.tag = System.identityHashCode(builder);
        }
        switch (builder.requestType) {
            case SEND:
                // For SEND the key is overwritten with the request id, so requestId 42 yields key
                // "42". The caller's key only has to pass the emptiness check above.
                builder.key = String.valueOf(builder.requestId);
                SocketManager.getInstance().send(builder);
                break;
            case PUSH_LISTENER:
                SocketManager.getInstance().listen(builder);
                break;
        }
    }

    /**
     * Skips submit's emptiness check, tag defaulting and callback assignment.
     */
    public void enqueue() {
        SocketManager.getInstance().enqueue(builder);
    }

    public QFSocketRequest setSilent(boolean silent) {
        builder.silent = silent;
        return this;
    }

    /**
     * Sets the builder's tag. The requestId field is left unchanged.
     */
    public QFSocketRequest setRequestId(int tag) {
        builder.tag = tag;
        return this;
    }

    public QFSocketRequest setRequestIdFromString(@NonNull String tag) {
        // Equal strings always map to the same tag, but different strings can hash to the same
        // value.
        builder.tag = tag.hashCode();
        return this;
    }
}
