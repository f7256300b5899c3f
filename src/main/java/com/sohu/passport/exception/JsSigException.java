package com.sohu.passport.exception;

/**
 * The signature script could not be fetched or evaluated.
 */
public class JsSigException extends Exception {
    public JsSigException(Exception cause) {
        super(cause);
    }
}
