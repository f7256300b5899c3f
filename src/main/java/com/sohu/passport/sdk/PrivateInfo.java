/*
 * Lombok-generated value holder whose constructor and setters reject null for its three string
 * fields.
 */
package com.sohu.passport.sdk;

import lombok.Data;
import lombok.NonNull;

@Data
public class PrivateInfo {
    @NonNull
    private String Version;
    @NonNull
    private String Model;
    @NonNull
    private String UserAgent;

    public boolean canEqual(Object o) {
        return o instanceof PrivateInfo;
    }
}
