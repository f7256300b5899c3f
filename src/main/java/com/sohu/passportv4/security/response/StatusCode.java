package com.sohu.passportv4.security.response;

/**
 * Passport status codes that have no suggestion text of the SDK's own, with the text to show.
 */
public enum StatusCode {
    SIGNATURE_ERROR(40103, "请求签名错误"),
    ACCOUNT_OR_PASSWORD_ERROR(40302, "账号或密码错误"),
    SESSION_INVALID(40303, "登录已失效，请重新登录"),
    QUICK_TOKEN_INVALID(40304, "本机号码认证失败，请使用其他方式登录"),
    JS_SIGNATURE_INVALID(40305, "登录校验失败，请重试");

    private final int status;
    private final String message;

    StatusCode(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
