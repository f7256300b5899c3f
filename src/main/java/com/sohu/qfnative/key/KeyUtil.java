/*
 * Loads a native library in a static initializer. Catching Error covers UnsatisfiedLinkError, and
 * any failure sets loadFailed, which callers must check before the native methods; otherwise those
 * calls throw.
 */
package com.sohu.qfnative.key;

public class KeyUtil {
    public static boolean loadFailed = false;

    static {
        try {
            System.loadLibrary("native-key-lib");
        } catch (Error | Exception e) {
            loadFailed = true;
        }
    }

    public native static String getRegisterKey(byte[] secretKey, String userName);
    public native static String getSsKey(byte[] secretKey, String userName);
    public native static String getConsumeKey(byte[] secretKey, String userName);
    public native static String getPayOrderKey(byte[] secretKey, String userName);
    public native static String getMediaKey(byte[] secretKey, String userName);
}
