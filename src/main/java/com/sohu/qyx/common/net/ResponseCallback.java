package com.sohu.qyx.common.net;

/**
 * Hears one HttpRequest on the main thread: onStart, then onResponse with every parsed answer
 * followed by onSuccess (data present) or onError (error status); onFail when the request or the
 * parsing failed; onFinish last. onError and onFail both end in onErrorOrFail unless overridden.
 * The data is parsed as this class's type argument.
 */
public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public void onResponse(ResultBean<T> resultBean) {
    }

    public void onSuccess(T result) {
    }

    public void onError(int code, String msg) {
        onErrorOrFail();
    }

    public void onFail(Throwable error) {
        onErrorOrFail();
    }

    public void onErrorOrFail() {
    }

    public void onFinish() {
    }
}
