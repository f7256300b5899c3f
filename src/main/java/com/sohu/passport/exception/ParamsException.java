/*
 * Checked exception that carries only a message string.
 */
package com.sohu.passport.exception;

public class ParamsException extends Exception {
    public ParamsException(String message) {
        super(message);
    }
}
