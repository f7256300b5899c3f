/*
 * Checked exception holding only a message, with no cause or code.
 */
package com.sohu.passport.exception;

public class ResultException extends Exception {
    public ResultException(String message) {
        super(message);
    }
}
