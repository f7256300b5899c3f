/*
 * Checked exception that carries only a message, with no cause.
 */
package com.sohu.passport.exception;

public class GidException extends Exception {
    public GidException(String message) {
        super(message);
    }
}
