package com.sohu.qyx.common.net;

import okhttp3.Headers;

/**
 * One server answer: status, code, message and data as the QFHttpModule parsed them from raw.
 * Callers read the raw text and the message under several names.
 */
public class ResultBean<T> {
    public int status;
    public int code;
    public String message;
    public T data;
    public String raw;
    public String url;
    public Headers headers;

    public void setData(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public String url() {
        return url;
    }

    public Headers headers() {
        return headers;
    }

    public String body() {
        return raw;
    }

    public String rawData() {
        return raw;
    }

    public String getRawData() {
        return raw;
    }

    public String getRawResponse() {
        return raw;
    }

    public String getResponseBody() {
        return raw;
    }

    public String getResponse() {
        return raw;
    }

    public String getJson() {
        return raw;
    }
}
