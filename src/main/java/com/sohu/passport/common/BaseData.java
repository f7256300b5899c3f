package com.sohu.passport.common;

/**
 * Status and message every passport response carries; status 200 means success.
 */
public class BaseData {
    public int status;
    public String message;

    public int getStatus() {
        return status;
    }
}
