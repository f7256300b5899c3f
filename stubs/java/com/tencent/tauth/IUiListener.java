// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): the result callback of QQ calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
