/*
 * Mutable holder for one socket request's topic, key, payload, type, callback, ids and silent
 * flag. QFSocketRequest fills it and passes it to SocketManager.
 */
package com.sohu.qianfan.qfhttp.socket;

import net.valroza.SocketCallback;

public final class QFSocketBuilder<T> {

    public String topic;
    public String key;
    public String payload;
    public RequestType requestType;

    public SocketCallback<T> callback;

    public int requestId;

    public int tag;

    public boolean silent;

    public enum RequestType {
        SEND,
        PUSH_LISTENER
    }
}
