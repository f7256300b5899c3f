package logging;

import android.util.Log;

/**
 * Log lines for the socket, smiley and dialog code; they go to the platform log.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(Throwable e) {
        Log.e("Logger", String.valueOf(e.getMessage()), e);
    }
}
