package com.sohu.passport.common;

/**
 * Result of an asynchronous passport request, delivered on the request's background thread.
 */
public interface HttpCallBack<T> {
    void onSuccess(T data);

    void onFailure(Exception e);
}
