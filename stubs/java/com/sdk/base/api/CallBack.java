// Stand-in for China Unicom's one-tap login SDK (com.sdk.base, not on Maven): the result callback.
package com.sdk.base.api;

public interface CallBack<T> {
    void onFailed(int code, int status, String statusMsg, String seq);

    void onSuccess(int code, String msg, int status, T data, String seq);
}
