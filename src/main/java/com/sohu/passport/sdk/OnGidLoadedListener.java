/*
 * Single-method callback that is handed a gid string.
 */
package com.sohu.passport.sdk;

public interface OnGidLoadedListener {
    void onGidLoaded(String gid);
}
