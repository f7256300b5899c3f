/*
 * Loads a native library once in a static initializer and records a failure in loadFailed instead
 * of throwing, so callers check it before the native calls.
 */
package com.sohu.qfnative;

import android.content.Context;

public class PhoneUtil {
    public static boolean loadFailed;

    static {
        try {
            System.loadLibrary("native-performance-lib");
        } catch (Error | Exception e) {
            loadFailed = true;
        }
    }

    public static native int check(Context context);

    public native static int checkCrash(Context context, String doIo);
}
