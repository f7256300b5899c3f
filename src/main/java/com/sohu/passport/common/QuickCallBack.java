package com.sohu.passport.common;

import com.sohu.passport.exception.ResultDetailException;

/**
 * Result of a one-tap (operator) login step.
 */
public interface QuickCallBack<T> {
    void onSuccess(T data);

    void onFailure(ResultDetailException e);
}
