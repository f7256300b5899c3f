package com.sohu.passport.exception;

/**
 * A failed one-tap login step. code is one of the constants below or the operator SDK's own result
 * code.
 */
public class ResultDetailException extends Exception {
    public static final int JSON_EXCEPTION = -1;
    public static final int NOT_SUPPORT_OP = -2;
    public static final int SERVER_EXCEPTION = -3;
    public static final int JS_SIGN_EXCEPTION = -4;

    public final int code;

    public ResultDetailException(int code) {
        super("code " + code);
        this.code = code;
    }

    public ResultDetailException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ResultDetailException(int code, Exception cause) {
        super(cause);
        this.code = code;
    }
}
