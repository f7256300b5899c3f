/*
 * Gates logging on a static flag that init sets only when the app's debuggable flag is on. Both
 * log methods then pass the text to printChunked, which ignores an empty tag or message.
 */
package com.sohu.passport.utils.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

/**
 * Description: 普通日志工具类
 */
public class DebugLog {
    private static final String PASSPORT_TAG = "passport_print";

    /**
     * Starts false; init can set it to true but never clears it.
     */
    public static boolean enabled;

    public static void log(String tag, String msg) {
        if (!enabled) {
            return;
        }
        printChunked(tag, msg);
    }

    public static void logPassport(String msg) {
        if (!enabled) {
            return;
        }
        printChunked(PASSPORT_TAG, msg);
    }

    public static void init(Context context) {
        try {
            int flags = context.getApplicationInfo().flags;
            // FLAG_DEBUGGABLE is set only for debuggable builds.
            if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                enabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void printChunked(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        // 按3K分段，逐段截去
        final int chunkSize = 3 * 1024;
        while (msg.length() > chunkSize) {
            String subString = msg.substring(0, chunkSize);
            msg = msg.replace(subString, "");
        }
    }
}
